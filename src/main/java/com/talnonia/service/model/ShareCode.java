/*
 * Wraps a single promotion code String with a getter and setter; nothing checks it.
 */
package com.talnonia.service.model;

/**
 * 推广码
 */

public class ShareCode {
	/** 服务商的推广码 */
	private String sharecode;

	public String getSharecode() {
		return sharecode;
	}

	public void setSharecode(String sharecode) {
		this.sharecode = sharecode;
	}
}
