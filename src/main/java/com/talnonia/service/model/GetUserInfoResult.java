/*
 * Wraps a single GetUserInfoResultUserInfo in a Serializable result; the setter keeps the given
 * reference, and the getter returns null until it is set.
 */
package com.talnonia.service.model;

import java.io.Serializable;

public class GetUserInfoResult implements Serializable {

	private static final long serialVersionUID = -8045980953385297200L;
	
	private GetUserInfoResultUserInfo userInfo;

	public GetUserInfoResultUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(GetUserInfoResultUserInfo userInfo) {
		this.userInfo = userInfo;
	}

}
