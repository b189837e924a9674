/*
 * Treats the user as logged in when the JSON stored under TAG_MEMBER parses to a Subscriber with a
 * non-empty id.
 */
package com.talnonia.service.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.talnonia.service.model.Subscriber;

public class LoginUtil {
    /**
     * 是否已登录
     */
    public static boolean isLogin() {
        Subscriber member = new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), Subscriber.class);
        return (member != null && !TextUtils.isEmpty(member.getId()));
    }
}
