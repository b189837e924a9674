/*
 * Builds two account requests, a password-reset application and a member registration. Each is
 * sent as a form post through HttpUtil.postFormSimple to a URL made by appending a path to
 * ApiConfig.BASE_URL, rather than to a ready-made ApiConfig constant. Callers take the lazily
 * created shared instance from getInstance; each method fills a fresh map from its arguments, and
 * the outcome goes to the ResultCallback.
 */
package com.talnonia.service.user;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.utils.Sha1Utlis;

import java.util.HashMap;

public class AccountApi {

    public static AccountApi instance;

    public static AccountApi getInstance(){
        // The second null check, made under the class lock, keeps two first callers arriving
        // together from creating two instances.
        if(instance == null){
            synchronized (AccountApi.class){
                if(instance == null){
                    instance = new AccountApi();
                }
            }
        }
        return instance;
    }


    /**
     * 找回密码申请
     */
    public void applyResetPassword(Context context, String loginName, String name, String contact, String email, String mobile, ResultCallback resultCallback) {
        String url =  ApiConfig.BASE_URL + "/user/applyResetPassword";
        HashMap params = new HashMap();
        params.put("loginName", loginName);
        params.put("name", name);
        params.put("contact", contact);
        params.put("email", email);
        params.put("mobile", mobile);

        HttpUtil.postFormSimple(context, url, "applyResetPassword",
                params, resultCallback);
    }


    /**
     * 会员注册
     */
    public void registerMember(Context context, String userType, String mobile, String oriPwd, String code,
                               String company, String contact, String email, ResultCallback resultCallback) {
        String url =  ApiConfig.BASE_URL + "/user/save";
        HashMap params = new HashMap();
        params.put("userType", userType); //注册类型
        params.put("mobile", ""+mobile);
        // The raw password goes through Sha1Utlis.encryptToSHA before it is sent; prefixing ""
        // turns a null result into the text "null", just as it does for mobile on the line above.
        params.put("password", ""+ Sha1Utlis.encryptToSHA(oriPwd));

        // 类型 0 和 3 只提交验证码，其余类型提交名称、联系人和邮箱
        if(userType.equals("0") || userType.equals("3")){
            params.put("code", code);
        } else {
            params.put("name", company);
            params.put("contact", contact);
            params.put("email", email);
        }

        HttpUtil.postFormSimple(context, url, "MEMBER_REGISTER",
                params, resultCallback);
    }
}
