/*
 * Serializable user record inside user info, exposing only name and mobile number.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 用户信息中的用户 (GetUserInfoResultUserInfo.user)
 */
public class GetUserInfoResultUserInfoUser implements Serializable {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
