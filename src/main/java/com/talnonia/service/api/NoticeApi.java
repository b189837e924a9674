/*
 * Wraps the notice and compensation requests. Each method packs its arguments into a HashMap under
 * fixed keys and passes it to HttpUtil with an ApiConfig URL, a tag string and the callback. The
 * three notice reads use getSimple with String-valued maps. The two compensation requests use
 * postJson with Object-valued maps. No state is kept, and results arrive only through the
 * callback.
 */
package com.talnonia.service.api;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知公告相关接口
 */
public class NoticeApi {

    /**
     * Shared instance, set by the first getInstance call.
     */
    public static NoticeApi instance;

    /**
     * Lazy creation with a double check. The lock is taken only while the field is still null, and
     * the second check inside the lock prevents a second construction.
     */
    public static NoticeApi getInstance() {
        if (instance == null) {
            synchronized (NoticeApi.class) {
                if (instance == null) {
                    instance = new NoticeApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取登录公告
     */
    public void getLoginNotice(Context context, String usertype, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("usertype", usertype);
        HttpUtil.getSimple(context, ApiConfig.LOGIN_NOTICE_URL, "GET_LOGIN_NOTICE", params, callback);
    }

    /**
     * 获取通知公告列表
     */
    public void getNoticeList(Context context, String page, String rows, String usertype, String noticetype, String searchflag, ResultCallback callback) {
        // All five values are strings, including page and rows, because getSimple takes a Map of
        // String values.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        params.put("usertype", usertype);
        params.put("noticetype", noticetype);
        params.put("searchflag", searchflag);
        HttpUtil.getSimple(context, ApiConfig.NOTICE_LIST_URL, "GET_NOTICE_LIST", params, callback);
    }

    /**
     * 获取通知详情
     */
    public void getNoticeDetail(Context context, String id, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpUtil.getSimple(context, ApiConfig.NOTICE_DETAIL_URL, "GET_NOTICE_DETAIL", params, callback);
    }

    /**
     * 获取补偿信息
     */
    public void getCompensation(Context context, String mobile, String workerid, String workername, ResultCallback callback) {
        // Sends mobile, workerid and workername. isCompensation below sends only workerid, to a
        // separate URL.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("workerid", workerid);
        params.put("workername", workername);
        HttpUtil.postJson(context, ApiConfig.GET_COMPENSATION_URL, "GET_COMPENSATION", params, callback);
    }

    /**
     * 是否有补偿
     */
    public void isCompensation(Context context, String workerid, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("workerid", workerid);
        HttpUtil.postJson(context, ApiConfig.IS_COMPENSATION_URL, "IS_COMPENSATION", params, callback);
    }
}
