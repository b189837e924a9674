/*
 * Pairs a User object with a userKey string. Because the class is Serializable, Java serialization
 * also writes the User, which fails unless that type is serializable too.
 */
package com.talnonia.service.model;

import java.io.Serializable;

public class LoginResult implements Serializable{
    private static final long serialVersionUID = -6773304743416150899L;
    private User user;
    private String userKey;

    public User getUser() {
        return user;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
