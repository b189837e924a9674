/*
 * Wraps the worker profile and verification requests: editing basic details, submitting
 * verification data either field by field or as a ready-made map, reading verification data, and
 * refreshing worker information. Each method posts a HashMap of Object values through
 * HttpUtil.postJson with an ApiConfig URL and a tag. Results come back only through the callback,
 * and nothing is stored between calls.
 */
package com.talnonia.service.api;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 工人认证相关接口
 */
public class WorkerAuthApi {

    /**
     * Shared instance, set by the first getInstance call.
     */
    public static WorkerAuthApi instance;

    /**
     * Double-checked lazy creation; the inner check under the class lock prevents a second object.
     */
    public static WorkerAuthApi getInstance() {
        if (instance == null) {
            synchronized (WorkerAuthApi.class) {
                if (instance == null) {
                    instance = new WorkerAuthApi();
                }
            }
        }
        return instance;
    }

    /**
     * 基本信息—修改
     */
    public void modifyWorkerInfo(Context context, String email, String id, String name, String yearsofworking,
                                 String emergencyname, String emergencymobile, ResultCallback callback) {
        // Six strings go in under matching keys. yearsofworking and the emergency contact fields
        // are not checked here.
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("id", id);
        params.put("name", name);
        params.put("yearsofworking", yearsofworking);
        params.put("emergencyname", emergencyname);
        params.put("emergencymobile", emergencymobile);
        HttpUtil.postJson(context, ApiConfig.MODIFY_WORKER_INFO_URL, "MODIFY_WORKER_INFO", params, callback);
    }

    /**
     * 认证—修改 (传Map形式)
     */
    public void modifyAuthWithMap(Context context, Map<String, Object> params, ResultCallback callback) {
        // Hands the caller's map on as is, so the caller decides which keys are sent. It uses the
        // same URL and tag as modifyAuth, so the tag alone does not tell the two apart.
        HttpUtil.postJson(context, ApiConfig.MODIFY_AUTH_URL, "TAG_MODIFY_AUTH", params, callback);
    }

    /**
     * 认证—修改
     * @param ignored 不提交
     */
    public void modifyAuth(Context context, String carimgid, String cartype, String castecardimgid,
                           String cuserid, String cusername, String drivinglicenseimgid, String idimgid,
                           String idno, String insuranceimgid, String licenseimgid, String ignored, String skillids,
                           String skills, String workerimgid, ResultCallback callback) {
        // Thirteen entries are put. A null image id is stored as a null-valued entry rather than
        // left out.
        Map<String, Object> params = new HashMap<>();
        params.put("carimgid", carimgid);
        params.put("cartype", cartype);
        params.put("castecardimgid", castecardimgid);
        params.put("cuserid", cuserid);
        params.put("cusername", cusername);
        params.put("drivinglicenseimgid", drivinglicenseimgid);
        params.put("idimgid", idimgid);
        params.put("idno", idno);
        params.put("insuranceimgid", insuranceimgid);
        params.put("licenseimgid", licenseimgid);
        params.put("skillids", skillids);
        params.put("skills", skills);
        params.put("workerimgid", workerimgid);
        HttpUtil.postJson(context, ApiConfig.MODIFY_AUTH_URL, "TAG_MODIFY_AUTH", params, callback);
    }

    /**
     * 认证—查询
     */
    public void selectVerifyData(Context context, String type, String userId, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The userId argument is stored under the lower-case key userid.
        params.put("type", type);
        params.put("userid", userId);
        HttpUtil.postJson(context, ApiConfig.SELECT_VERIFY_DATA_URL, "SELECT_VERIFY_DATA", params, callback);
    }

    /**
     * 更新工人信息
     */
    public void updateWorkerInfo(Context context, String workerid, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Only workerid is sent.
        params.put("workerid", workerid);
        HttpUtil.postJson(context, ApiConfig.UPDATE_WORKER_INFO_URL, "UPDATE_WORKER_INFO", params, callback);
    }
}
