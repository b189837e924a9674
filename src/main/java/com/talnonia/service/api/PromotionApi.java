/*
 * Wraps three promotion requests: listing promotion kinds for a role, paging promotion records,
 * and submitting one record. Each builds a HashMap of Object values and posts it through
 * HttpUtil.postJson with an ApiConfig URL and a tag. The result is reported only through the
 * callback. The roletype, extendkindid and createuserid keys recur across the requests.
 */
package com.talnonia.service.api;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 拉新相关接口
 * cases: GET_EXTEND_LIST, GET_PROMOTION_LIST, SUBMIT_PROMOTION_INFO
 */
public class PromotionApi {

    /**
     * Shared instance, set by the first getInstance call.
     */
    public static PromotionApi instance;

    /**
     * Double-checked lazy creation: the lock is taken only while the field is null, and the inner
     * check prevents a second object.
     */
    public static PromotionApi getInstance() {
        if (instance == null) {
            synchronized (PromotionApi.class) {
                if (instance == null) {
                    instance = new PromotionApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取推广类型列表
     */
    public void getExtendList(Context context, String roletype, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("roletype", roletype);
        HttpUtil.postJson(context, ApiConfig.PROMOTION_KINDS_URL, "GET_EXTEND_LIST", params, callback);
    }

    /**
     * 获取推广信息列表
     */
    public void getPromotionList(Context context, String createuserid, String extendkindid, int page, String roletype, int rows, ResultCallback callback) {
        // page and rows are int values, autoboxed to Integer in the Object map, so they stay
        // numbers rather than strings. For example, page 1 and rows 10 become Integer 1 and
        // Integer 10.
        Map<String, Object> params = new HashMap<>();
        params.put("createuserid", createuserid);
        params.put("extendkindid", extendkindid);
        params.put("page", page);
        params.put("roletype", roletype);
        params.put("rows", rows);
        HttpUtil.postJson(context, ApiConfig.PROMOTION_LIST_URL, "GET_PROMOTION_LIST", params, callback);
    }

    /**
     * 提交推广相关人员信息
     */
    public void submitPromotionInfo(Context context, String extendkindid, String extendkinsetdid, String createuserid,
                                    String createusername, String roletype, String imgids, String textguidance,
                                    ResultCallback callback) {
        // imgids is taken as one string, so any joining of several image ids happens before this
        // call. extendkinsetdid is sent as spelled.
        Map<String, Object> params = new HashMap<>();
        params.put("extendkindid", extendkindid);
        params.put("extendkinsetdid", extendkinsetdid);
        params.put("createuserid", createuserid);
        params.put("createusername", createusername);
        params.put("roletype", roletype);
        params.put("imgids", imgids);
        params.put("textguidance", textguidance);
        HttpUtil.postJson(context, ApiConfig.SUBMIT_PROMOTION_URL, "SUBMIT_PROMOTION_INFO", params, callback);
    }
}
