/*
 * Wraps the worker-side server requests: frequent-place management, region lookups, certification,
 * registration, logins, password and SMS-code requests, an avatar upload and a version check.
 * Callers take the shared object from getInstance and call one method per request. Each method
 * builds a fresh map from its arguments under the key names the request sends. It then passes a
 * URL constant from ApiConfig, a tag string and that map to one HttpUtil helper: getSimple for the
 * region lookups, the share-code check and the SMS-code requests, uploadFile for the avatar, and
 * postJson for the rest. No state is kept between calls apart from the instance itself, and each
 * outcome goes to the given ResultCallback.
 */
package com.talnonia.service.user;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WorkerApi {
    public static WorkerApi instance;

    public static WorkerApi getInstance(){
        // Lazy creation: the null check repeated inside the class lock stops two threads that both
        // saw null from each building an instance.
        if(instance == null){
            synchronized (WorkerApi.class) {
                if(instance == null){
                    instance = new WorkerApi();
                }
            }
        }

        return instance;
    }

    /**
     * 查询常去地点
     * @param context
     * @param userId
     * @param resultCallback
     */
    public void querySite(Context context, String userId, ResultCallback resultCallback) {
        Map<String, Object> params = new HashMap();
        // The Java argument userId is sent under the lowercase key "userid", as in the other site
        // requests here.
        params.put("userid", userId);

        HttpUtil.postJson(context, ApiConfig.QUERY_SITE_URL, "QUERY_SITE", params, resultCallback);
    }

    /**
     * 修改常去地点
     * @param context
     * @param userId
     * @param resultCallback
     */
    public void modifySite(Context context, String address, String area, String city,
                           String id, String lat, String lng, String province, String remark,
                           String sortno, String userId, ResultCallback resultCallback) {
        // modifySite sends the place's "id" alongside the same location fields that setWorkerSite
        // sends; setWorkerSite sends no id at all.
        Map<String, Object> params = new HashMap();
        params.put("address", address);
        params.put("area", area);
        params.put("city", city);
        params.put("id", id);
        params.put("lat", lat);
        // Latitude and longitude are forwarded as strings with no parsing or range check.
        params.put("lng", lng);
        params.put("province", province);
        params.put("remark", remark);
        params.put("sortno", sortno);
        params.put("userid", userId);

        HttpUtil.postJson(context, ApiConfig.MODIFY_SITE_URL, "MODIFY_SITE",
                params, resultCallback);
    }

    /**
     * 删除常去地点
     * @param context
     * @param id
     * @param userId
     * @param resultCallback
     */
    public void deleteSite(Context context, String id, String userId, ResultCallback resultCallback) {
        // deleteSite sends both the place id and the owner's user id.
        Map<String, Object> params = new HashMap();
        params.put("id", id);
        params.put("userid", userId);

        HttpUtil.postJson(context, ApiConfig.DELETE_SITE_URL, "DELETE_SITE",
                params, resultCallback);
    }

    /**
     * 添加常去地点
     * @param context
     * @param userId
     * @param resultCallback
     */
    public void setWorkerSite(Context context, String userId, String lng, String lat, String province, String city, String area,
                              String address, String remark, String label, ResultCallback resultCallback) {
        // The parameter order differs from modifySite: lng comes before lat, and remark before
        // label, so positional callers must follow this signature.
        Map<String, Object> params = new HashMap();
        params.put("userid", userId);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        // The label argument is sent under the "sortno" key, the same key modifySite fills from
        // its sortno argument; no separate label key is sent.
        params.put("sortno", label);
        params.put("remark", remark);
        HttpUtil.postJson(context, ApiConfig.SET_WORKER_SITE_URL, "SET_WORKER_SITE",
                params, resultCallback);
    }

    /**
     *区域名
     */
    public void getArea(Context context, String proviceId, String cityId, ResultCallback resultCallback) {
        // Lookups pass getSimple a string-valued map; the province key is spelled "proviceId" here
        // and in getCity.
        Map<String, String> params = new HashMap();
        params.put("proviceId",proviceId);
        params.put("cityId",cityId);
        HttpUtil.getSimple(context, ApiConfig.GET_AREA_URL, "GET_AREA",
                params, resultCallback);
    }

    /**
     *城市名
     */
    public void getCity(Context context, String id, ResultCallback resultCallback) {
        Map<String, String> params = new HashMap();
        // getCity sends its id under the same "proviceId" key that getArea uses, so the id given
        // here is a province id.
        params.put("proviceId",id);

        HttpUtil.getSimple(context, ApiConfig.GET_CITY_URL, "GET_CITY",
                params, resultCallback);
    }

    /**
     *省份名
     */
    public void getProvince(Context context, ResultCallback resultCallback) {
        // There are no query parameters, so null is passed in place of a map.
        HttpUtil.getSimple(context, ApiConfig.GET_PROVINCE_URL, "GET_PROVINCE",
                null, resultCallback);
    }

    /**
     * 工人认证
     */
    public void auth(Context context, String cuserId, String cusername, String workerimgid, String skillids, String skills,
                     String idno, String idimgid, String licenseimgid, String castecardimgid, String drivinglicenseimgid,
                     String insuranceimgid, String carimgid, String cartype,ResultCallback resultCallback) {
        // Thirteen string fields, most of them image ids, are put in as given; null or empty
        // values are not filtered out.
        Map<String, Object> params = new HashMap();
        params.put("cuserid",cuserId);
        params.put("cusername", cusername);
        params.put("workerimgid",workerimgid);
        params.put("skillids",skillids);
        params.put("skills",skills);
        params.put("idno",idno);
        params.put("idimgid",idimgid);
        params.put("licenseimgid",licenseimgid);
        params.put("castecardimgid",castecardimgid);
        params.put("drivinglicenseimgid",drivinglicenseimgid);
        params.put("insuranceimgid",insuranceimgid);
        params.put("carimgid",carimgid);
        params.put("cartype",cartype);

        HttpUtil.postJson(context, ApiConfig.AUTH_URL, "AUTH",
                params, resultCallback);
    }

    /**
     * 工人认证
     */
    public void auth(Context context, Map<String, Object> params, ResultCallback resultCallback) {
        // This overload forwards the caller's map unchanged to the same URL and tag, so the keys
        // are whatever the caller put in; the field-by-field overload above shows the set it
        // builds.
        HttpUtil.postJson(context, ApiConfig.AUTH_URL, "AUTH",
                params, resultCallback);
    }
    /**
     * 推荐码校验
     */
    public void getShareCode(Context context, String code, ResultCallback resultCallback) {
        Map<String, String> params = new HashMap();
        // The code being checked is sent under the "workerid" key.
        params.put("workerid",code);

        HttpUtil.getSimple(context, ApiConfig.GET_SHARE_CODE_URL, "GET_SHARE_CODE",
                params, resultCallback);
    }

    /**
     * 工人注册
     */
    public void registerWorker(Context context, String name, String mobile, String email, String remark, String validateSmsCode,
                               String password, String usesharecode, String address, String area, String city,
                               String lat, String lng, String province, String devicetype,
                               String channelid, String deviceversion, String yearsofworking,
                               String loginname_ , ResultCallback resultCallback) {
        Map<String, Object> params = new HashMap();
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("email", email);
        params.put("remark", remark);
        params.put("validateSmsCode", validateSmsCode);
        // The password goes out as passed, unlike AccountApi.registerMember, which runs it through
        // Sha1Utlis.encryptToSHA first.
        params.put("password", password);
        params.put("usesharecode", usesharecode);
        params.put("address", address);
        params.put("area", area);
        params.put("city", city);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("province", province);
        params.put("devicetype", devicetype);
        params.put("channelid", channelid);
        params.put("deviceversion", deviceversion);
        params.put("yearsofworking", yearsofworking);
        // The loginname_ argument is sent under the plain "loginname" key.
        params.put("loginname", loginname_);
        HttpUtil.postJson(context, ApiConfig.WORKER_REGISTER_URL, "WORKER_REGISTER",
                params, resultCallback);
    }

    /**
     * 工人注册
     */
    public void registerWorker(Context context, Map<String, Object> params, ResultCallback resultCallback) {
        // Same URL and tag as the field-by-field version, with the caller's map sent as is.
        HttpUtil.postJson(context, ApiConfig.WORKER_REGISTER_URL, "WORKER_REGISTER",  params, resultCallback);
    }

    /**
     * 外出
     */
    public void goOut(Context context, String workerId, ResultCallback resultCallback) {
        // goOut sends only the worker id, under "workerid".
        Map<String, Object> params = new HashMap();
        params.put("workerid", workerId);
        HttpUtil.postJson(context, ApiConfig.GO_OUT_URL, "GO_OUT",
                params, resultCallback);
    }

    /**
     * 工人注册时，获取手机验证码，验证
     * @param context
     * @param validateSmsCode
     * @param resultCallback
     */
    public void validateSms(Context context, String validateSmsCode, ResultCallback resultCallback) {
        Map<String, String> params = new HashMap();
        // Whatever is passed as validateSmsCode is sent under the "mobile" key.
        params.put("mobile",validateSmsCode);
        HttpUtil.getSimple(context, ApiConfig.SMS_VALIDATE_URL, "SMS_VALIDATE",
        params, resultCallback);
    }

    /**
     * 用户换绑手机
     * @param context
     * @param mobile
     * @param resultCallback
     */
    public void changeSmsCode(Context context, String mobile, ResultCallback resultCallback) {
        Map<String, String> params = new HashMap();
        params.put("mobile",mobile);
        // changeSmsCode and getLoginCode both send only "mobile" by GET; they differ only in URL
        // and tag.
        HttpUtil.getSimple(context, ApiConfig.CHANGE_SMS_CODE_URL, "CHANGE_SMS_CODE", params, resultCallback);
    }

    /**
     * 获取登录验证码
     * @param context
     * @param mobile
     * @param resultCallback
     */
    public void getLoginCode(Context context, String mobile, ResultCallback resultCallback) {
        Map<String, String> params = new HashMap();
        params.put("mobile",mobile);
        HttpUtil.getSimple(context, ApiConfig.GET_LOGIN_CODE_URL, "GET_LOGIN_CODE", params, resultCallback);
    }

    /**
     *修改密码
     */
    public void modifyPassword(Context context, String newpassword, String oldpassword, String userId, ResultCallback resultCallback) {
        Map<String, Object> params = new HashMap();
        // Both the old and the new password are sent as given, with no hashing in this method.
        params.put("newpassword", newpassword);
        params.put("oldpassword", oldpassword);
        params.put("userid", userId);
        HttpUtil.postJson(context, ApiConfig.MODIFY_PASSWORD_URL, "MODIFY_PASSWORD",
                params, resultCallback);
    }

    /**
     * 上传头像
     */
    public void saveWorkerImg(Context context, File file, ResultCallback resultCallback) {
        // No extra parameters are sent; the file goes under the form field name "file", and the
        // boolean argument is passed as true.
        HttpUtil.uploadFile(context, ApiConfig.WORKER_IMG_SAVE_URL, "WORKER_IMG_SAVE",
                null, "file", file, true, resultCallback);
    }

    /**
     * 检验版本更新
     * @param context
     * @param appproject
     * @param type
     * @param resultCallback
     */
    public void searchVersion(Context context, String appproject, String type, ResultCallback resultCallback) {
        // The version check is a lookup but still goes through postJson, with both values in the
        // JSON body.
        Map<String, Object> params = new HashMap();
        params.put("appproject", appproject);
        params.put("type", type);
        HttpUtil.postJson(context, ApiConfig.SEARCH_VERSION_URL, "SEARCH_VERSION",
                params, resultCallback);
    }

    /**
     * 验证码登录
     * @param mobile
     * @param resultCallback
     */
    public void quickLogin(Context context, String channelId, String deviceType, String deviceVersion, String mobile,
                           String validateSmsCode, ResultCallback resultCallback) {
        Map<String, Object> params = new HashMap();
        // quickLogin sends the same device fields as login (channelid, devicetype, deviceversion)
        // but authenticates with mobile plus validateSmsCode instead of loginname plus password.
        params.put("channelid",channelId);
        params.put("devicetype", deviceType);
        params.put("deviceversion",deviceVersion);
        params.put("mobile",mobile);
        params.put("validateSmsCode", validateSmsCode);
        HttpUtil.postJson(context, ApiConfig.QUICK_LOGIN_URL, "QUICK_LOGIN",
                params, resultCallback);
    }

    /**
     * 忘记密码
     *  {"mobile":"","password":"","validateSmsCode":""}
     * @param mobile
     * @param password
     * @param validateSmsCode
     * @param resultCallback
     */
    public void forgotPassword(Context context, String mobile, String password, String validateSmsCode, ResultCallback resultCallback) {
        Map<String, Object> params = new HashMap();
        // The new password is sent as given, not hashed.
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("validateSmsCode", validateSmsCode);
        HttpUtil.postJson(context, ApiConfig.MISS_PSW_URL, "MISS_PSW",
                params, resultCallback);
    }

    /**
     *  用户通过账号密码登录
     * @param context
     * @param loginname
     * @param password
     * @param devicetype
     * @param channelId
     * @param deviceversion
     * @param resultCallback
     */
    public void login(Context context, String loginname, String password, String devicetype,
                      String channelId, String deviceversion, ResultCallback resultCallback) {
        Map<String, Object> params = new HashMap();
        // HashMap does not keep insertion order, so the order of these puts fixes no order of
        // fields.
        params.put("devicetype", devicetype);
        params.put("channelid", channelId);
        params.put("deviceversion", deviceversion);
        params.put("loginname", loginname);
        params.put("password", password);

        HttpUtil.postJson(context, ApiConfig.WORKER_LOGIN_URL, "WORKER_LOGIN",
                params, resultCallback);
    }

}
