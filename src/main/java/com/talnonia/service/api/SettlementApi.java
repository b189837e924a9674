/*
 * Wraps the settlement requests: listing settlements by status, applying for one, confirming one
 * with an explanation, and applying again for an order. Each builds a HashMap of Object values and
 * posts it through HttpUtil.postJson with an ApiConfig URL and a tag. Results reach the caller
 * only through the callback, and no state is held between calls.
 */
package com.talnonia.service.api;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 结算相关接口
 * cases: ACCOUNT_GET_SETTLEMENT, APPLY_SETTLEMENT, AFFIRM_SETTLEMENT, AGAIN_APPLY
 */
public class SettlementApi {

    /**
     * Shared instance, set by the first getInstance call.
     */
    public static SettlementApi instance;

    /**
     * Double-checked lazy creation; the inner check under the class lock prevents a second object.
     */
    public static SettlementApi getInstance() {
        if (instance == null) {
            synchronized (SettlementApi.class) {
                if (instance == null) {
                    instance = new SettlementApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取结算列表
     */
    public void getSettlements(Context context, String status, String workerid, int page, int rows, ResultCallback callback) {
        // page and rows are int values boxed to Integer, unlike the string page values in
        // ComplaintApi. status is passed as given.
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("workerid", workerid);
        params.put("page", page);
        params.put("rows", rows);
        HttpUtil.postJson(context, ApiConfig.SETTLEMENT_LIST_URL, "ACCOUNT_GET_SETTLEMENT", params, callback);
    }

    /**
     * 申请结算
     */
    public void applySettlement(Context context, String id, String workerid, String workername, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("workerid", workerid);
        params.put("workername", workername);
        HttpUtil.postJson(context, ApiConfig.APPLY_SETTLEMENT_URL, "APPLY_SETTLEMENT", params, callback);
    }

    /**
     * 确认结算
     */
    public void affirmSettlement(Context context, String explainsettlement, String id, ResultCallback callback) {
        // id is put before explainsettlement, the reverse of the parameter order. This has no
        // effect, because HashMap keeps no order.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("explainsettlement", explainsettlement);
        HttpUtil.postJson(context, ApiConfig.AFFIRM_SETTLEMENT_URL, "AFFIRM_SETTLEMENT", params, callback);
    }

    /**
     * 再次申请结算
     */
    public void againApply(Context context, String orderid, ResultCallback callback) {
        // Identifies its target by orderid, whereas applySettlement and affirmSettlement use id.
        Map<String, Object> params = new HashMap<>();
        params.put("orderid", orderid);
        HttpUtil.postJson(context, ApiConfig.APPLY_SETTLEMENT_AGAIN_URL, "AGAIN_APPLY", params, callback);
    }
}
