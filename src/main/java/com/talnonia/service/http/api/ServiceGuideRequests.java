/*
 * Provides the service-guide requests through one lazily created shared instance. getGuideInfo
 * fetches a single guide by id with HttpUtil.getSimple, and getServiceGuide posts distributor,
 * product, brand and service ids plus paging values as a JSON body. Both methods return nothing
 * and pass the caller's ResultCallback to HttpUtil, which is the only path by which results come
 * back.
 */
package com.talnonia.service.http.api;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务指南相关请求
 */
public class ServiceGuideRequests {
    public static ServiceGuideRequests instance;

    public static ServiceGuideRequests getInstance() {

        if (instance == null) {

            // Re-checks for null under the class lock so a thread that waited does not construct a
            // second object.
            synchronized (ServiceGuideRequests.class) {
                if (instance == null) {
                    instance = new ServiceGuideRequests();
                }
            }
        }
        return instance;
    }

    /**
     * 获取服务指南详情
     * GET_GUIDE_INFO
     *
     * @param id id
     */
    public void getGuideInfo(Context context, String id, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpUtil.getSimple(context, ApiConfig.GET_GUIDE_INFO_URL, "GET_GUIDE_INFO", params, callback);
    }

    /**
     * 服务指南列表
     *
     * @param distributorid 经销商id
     * @param productid     产品id
     * @param brandid       品牌id
     * @param serviceid     收费标准id
     * @param page          第几页
     * @param rows          每页多少条
     */
    public void getServiceGuide(Context context, String distributorid, String productid, String brandid, String serviceid, String page, String rows, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("distributorid", distributorid);
        params.put("productid", productid);
        params.put("brandid", brandid);
        params.put("serviceid", serviceid);
        // page and rows are Strings, so the caller formats the numbers, e.g. "1" and "20".
        params.put("page", page);
        params.put("rows", rows);
        HttpUtil.postJson(context, ApiConfig.GET_SERVICE_GUIDE_URL, "GET_SERVICE_GUIDE", params, callback);
    }

}
