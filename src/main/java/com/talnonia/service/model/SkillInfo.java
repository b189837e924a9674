/*
 * Holds one skill entry, a product id and name, plus an isCheck selection flag. The flag defaults
 * to false, and its accessors are named isCheck and setCheck.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 技能
 */
public class SkillInfo implements Serializable {
	/** 是否被选中的标记位 */
	private boolean isCheck;
	private String productid;
	private String productname;

	public String getProductid() {
		return productid;
	}

	public String getProductname() {
		return productname;
	}
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

}
