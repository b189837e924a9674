/*
 * Wraps the work-order statistics requests: order counts over a date range, paged order and profit
 * lists, per-order detail and material lists, and material totals. Each method builds a HashMap of
 * Object values from its arguments and posts it through HttpUtil.postJson with an ApiConfig URL
 * and a tag. Nothing is kept between calls, and results come back only through the callback.
 * Dates, ids, page and rows are all strings passed unchanged.
 */
package com.talnonia.service.api;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 工单统计相关接口
 */
public class OrderReportApi {

    /**
     * Shared instance, set by the first getInstance call.
     */
    public static OrderReportApi instance;

    /**
     * Double-checked lazy creation: the lock is taken only while the field is null, and the inner
     * check stops a second construction.
     */
    public static OrderReportApi getInstance() {
        if (instance == null) {
            synchronized (OrderReportApi.class) {
                if (instance == null) {
                    instance = new OrderReportApi();
                }
            }
        }
        return instance;
    }

    /**
     * 查询一段时间订单数统计
     */
    public void getOrderSum(Context context, String endDate, String facilitatorid, String startDate, String workerid, ResultCallback callback) {
        // Filters by facilitatorid and workerid, whereas the list methods below filter by
        // engineerid.
        Map<String, Object> params = new HashMap<>();
        params.put("endDate", endDate);
        params.put("facilitatorid", facilitatorid);
        params.put("startDate", startDate);
        params.put("workerid", workerid);
        HttpUtil.postJson(context, ApiConfig.ORDER_SUM_URL, "GET_ORDER_SUM", params, callback);
    }

    /**
     * 工单明细列表
     */
    public void getOrderDetailList(Context context, String endDate, String engineerid, String page, String rows, String startDate, ResultCallback callback) {
        // A paged list over a date range for one engineer. Its keys match getOrderProfitList
        // exactly; the two requests differ only in URL and tag.
        Map<String, Object> params = new HashMap<>();
        params.put("endDate", endDate);
        params.put("engineerid", engineerid);
        params.put("page", page);
        params.put("rows", rows);
        params.put("startDate", startDate);
        HttpUtil.postJson(context, ApiConfig.MATERIAL_DETAILS_URL, "TAG_GET_ORDER_DETAILLIST", params, callback);
    }

    /**
     * 个人工单详情列表
     */
    public void getOrderDetails(Context context, String orderid, ResultCallback callback) {
        // Sends a single orderid. getOrderMaterialDetails sends the same one-key map to another
        // URL, so one order id can feed both requests.
        Map<String, Object> params = new HashMap<>();
        params.put("orderid", orderid);
        HttpUtil.postJson(context, ApiConfig.ORDER_DETAILS_URL, "TAG_ORDER_DETAILLIST", params, callback);
    }

    /**
     * 物料统计
     */
    public void getMaterialStats(Context context, String endDate, String engineerid, String startDate, ResultCallback callback) {
        // Uses the same date and engineer keys as the list methods, but without page or rows.
        Map<String, Object> params = new HashMap<>();
        params.put("endDate", endDate);
        params.put("engineerid", engineerid);
        params.put("startDate", startDate);
        HttpUtil.postJson(context, ApiConfig.MATERIAL_STATS_URL, "TAG_GET_MAT", params, callback);
    }

    /**
     * 获取工单物料详情列表
     */
    public void getOrderMaterialDetails(Context context, String orderid, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderid", orderid);
        HttpUtil.postJson(context, ApiConfig.ORDER_MATERIALS_URL, "TAG_ORDER_MATERIAL_DETAILS", params, callback);
    }

    /**
     * 工单利润列表
     */
    public void getOrderProfitList(Context context, String endDate, String engineerid, String page, String rows, String startDate, ResultCallback callback) {
        // page and rows are stored as the caller's strings; for example, page "2" and rows "20" go
        // in as "2" and "20". Nothing here checks the page size.
        Map<String, Object> params = new HashMap<>();
        params.put("endDate", endDate);
        params.put("engineerid", engineerid);
        params.put("page", page);
        params.put("rows", rows);
        params.put("startDate", startDate);
        HttpUtil.postJson(context, ApiConfig.ORDER_PROFITS_URL, "TAG_ORDER_PROFITLIST", params, callback);
    }
}
