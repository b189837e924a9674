/*
 * Wraps the worker-side requests: work-age records, skills and skill sign-in, location reports,
 * phone number change, avatar upload, feedback, user materials, messages, grades and order
 * eligibility. Each method turns its arguments into a HashMap and passes it, with a URL and a tag,
 * to one of four HttpUtil calls. Those are postJson with Object-valued maps, getSimple or
 * postFormSimple with String-valued maps, and uploadFile for a file. Most URLs are ApiConfig
 * fields, but four methods join ApiConfig.WORKER_BASE_URL with a fixed path at call time. No state
 * is kept, and results return only through the callback.
 */
package com.talnonia.service.api;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 工人用户相关接口
 */
public class WorkerApi {

    /**
     * Shared instance, set by the first getInstance call.
     */
    public static WorkerApi instance;

    /**
     * Double-checked lazy creation: the lock is taken only while the field is null, and the inner
     * check prevents a second object.
     */
    public static WorkerApi getInstance() {
        if (instance == null) {
            synchronized (WorkerApi.class) {
                if (instance == null) {
                    instance = new WorkerApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取工龄列表
     */
    public void getCareerPersonal(Context context, String facilitatorid, String state, String workerid, ResultCallback callback) {
        // getCareerPersonal and careerEntry send the same three keys and differ only in URL and
        // tag, so the read and the write take identical arguments.
        Map<String, Object> params = new HashMap<>();
        params.put("facilitatorid", facilitatorid);
        params.put("state", state);
        params.put("workerid", workerid);
        HttpUtil.postJson(context, ApiConfig.CAREER_PERSONAL_URL, "CAREER_PERSONAL", params, callback);
    }

    /**
     * 录入工龄
     */
    public void careerEntry(Context context, String facilitatorid, String state, String workerid, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("facilitatorid", facilitatorid);
        params.put("state", state);
        params.put("workerid", workerid);
        HttpUtil.postJson(context, ApiConfig.CAREER_ENTRY_URL, "CAREER_ENTRY", params, callback);
    }

    /**
     * 查看工龄修改记录
     */
    public void findCareerChanged(Context context, String workerid, ResultCallback callback) {
        // Only workerid is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("workerid", workerid);
        HttpUtil.postJson(context, ApiConfig.FIND_CAREER_CHANGED_URL, "FIND_CAREER_CHANGED", params, callback);
    }

    /**
     * 查看技能分组列表
     */
    public void getSkillsGroup(Context context, String facilitatorid, ResultCallback callback) {
        // Sends facilitatorid, the same key that getTagSkills fills from its tagid argument.
        Map<String, Object> params = new HashMap<>();
        params.put("facilitatorid", facilitatorid);
        HttpUtil.postJson(context, ApiConfig.SKILLS_GROUP_URL, "GET_SKILLS_GROUP", params, callback);
    }

    /**
     * 查看技能列表（个人）
     */
    public void getSkillsPersonal(Context context, ResultCallback callback) {
        // Passes null instead of a parameter map.
        HttpUtil.getSimple(context, ApiConfig.SKILLS_PERSONAL_URL, "GET_SKILLS_PERSONAL", null, callback);
    }

    /**
     * 个人技能签入
     */
    public void signCommit(Context context, String waiterid, String waitername, String waitertel,
                           String imgs, String appremark, ResultCallback callback) {
        // The sign-in keys use waiter-prefixed names, while other requests in this class use
        // workerid. The keys are sent exactly as written.
        Map<String, Object> params = new HashMap<>();
        params.put("waiterid", waiterid);
        params.put("waitername", waitername);
        params.put("waitertel", waitertel);
        params.put("imgs", imgs);
        params.put("appremark", appremark);
        HttpUtil.postJson(context, ApiConfig.SIGN_COMMIT_URL, "SIGN_COMMIT", params, callback);
    }

    /**
     * 技能签入再次申请
     */
    public void signCommitAgain(Context context, String id, String waiterid, String waitername, String waitertel,
                                String imgs, String appremark, ResultCallback callback) {
        // Carries the same five entries as signCommit plus the id of the earlier sign-in record,
        // and posts them to a separate URL.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("waiterid", waiterid);
        params.put("waitername", waitername);
        params.put("waitertel", waitertel);
        params.put("imgs", imgs);
        params.put("appremark", appremark);
        HttpUtil.postJson(context, ApiConfig.SIGN_COMMIT_AGAIN_URL, "SIGN_COMMIT_AGAIN", params, callback);
    }

    /**
     * 技能签入信息详情
     */
    public void signDetail(Context context, String waiterid, ResultCallback callback) {
        // Detail is looked up by waiterid, whereas cancelSign below needs the record id.
        Map<String, Object> params = new HashMap<>();
        params.put("waiterid", waiterid);
        HttpUtil.postJson(context, ApiConfig.SIGN_DETAIL_URL, "SIGN_DETAIL", params, callback);
    }

    /**
     * 取消技能签入
     */
    public void cancelSign(Context context, String id, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpUtil.postJson(context, ApiConfig.SIGN_CANCEL_URL, "SIGN_CANCEL", params, callback);
    }

    /**
     * 上传工人位置
     */
    public void uploadLocation(Context context, String channelid, String devicetype, String type,
                               String lat, String lng, String skillid, String workerid, ResultCallback callback) {
        // Coordinates travel as strings because getSimple takes String values. lat "31.2" and lng
        // "121.5" are stored as that text, unparsed.
        Map<String, String> params = new HashMap<>();
        params.put("channelid", channelid);
        params.put("devicetype", devicetype);
        params.put("type", type);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("skillid", skillid);
        params.put("workerid", workerid);
        HttpUtil.getSimple(context, ApiConfig.UPLOAD_LOCATION_URL, "UPLOAD_LOCATION", params, callback);
    }

    /**
     * 查询手机验证码（用于修改手机号）
     */
    public void getModifySmsCode(Context context, String mobile, ResultCallback callback) {
        // Sends one mobile entry via getSimple. changeMobile below takes the received code as
        // validateSmsCode.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        HttpUtil.getSimple(context, ApiConfig.MODIFY_SMS_CODE_URL, "GET_MODIFY_SMS_CODE", params, callback);
    }

    /**
     * 修改手机号
     */
    public void changeMobile(Context context, String newmobile, String oldmobile, String password, String userid, String validateSmsCode, ResultCallback callback) {
        // Sends the old number, new number, password, user id and code together in one request.
        // All five strings are passed as given.
        Map<String, Object> params = new HashMap<>();
        params.put("newmobile", newmobile);
        params.put("oldmobile", oldmobile);
        params.put("password", password);
        params.put("userid", userid);
        params.put("validateSmsCode", validateSmsCode);
        HttpUtil.postJson(context, ApiConfig.CHANGE_MOBILE_URL, "CHANGE_MOBILE", params, callback);
    }

    /**
     * 更新头像
     */
    public void updatePhoto(Context context, String type, File file, ResultCallback callback) {
        // The URL is built from ApiConfig.WORKER_BASE_URL plus a fixed path rather than taken from
        // a prebuilt ApiConfig field.
        String url = ApiConfig.WORKER_BASE_URL + "/user/updatePhoto";
        // Passes a fresh empty map as the extra parameters, whereas
        // ComplaintApi.saveComplaintImage passes null.
        HttpUtil.uploadFile(context, url, "UPDATE_PHOTO",
                new HashMap<>(), "file", file, true, callback);
    }


    /**
     * 意见反馈
     */
    public void saveFeedback(Context context, String content, String mobile, String report, ResultCallback callback) {
        // Posts two form entries: mobile, and the report argument stored under the key content.
        String url = ApiConfig.WORKER_BASE_URL + "/user/saveFeedback";
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("content", report);
        HttpUtil.postFormSimple(context, url, "SAVE_FEEDBACK", params, callback);
    }

    /**
     * 获取用户资质信息
     */
    public void getUserMaterial(Context context, String userId, ResultCallback callback) {
        // Posts an empty String map as the form body to the joined URL.
        String url = ApiConfig.WORKER_BASE_URL + "/user/getUserMaterialList";
        HashMap<String, String> params = new HashMap<>();
        HttpUtil.postFormSimple(context, url, "GET_USER_MATERIAL", params, callback);
    }

    /**
     * 获取消息列表
     */
    public void getMessageList(Context context, String userId, String type, String pageNo, String pageSize, ResultCallback callback) {
        // Paging uses the pageNo and pageSize keys, not the page and rows keys of the JSON
        // requests. The three values are posted as form fields.
        String url = ApiConfig.WORKER_BASE_URL + "/message/getMessageList";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        HttpUtil.postFormSimple(context, url, "getMessageList", params, callback);
    }

    /**
     * 根据工人ID获取该工人的服务技能列表
     * @param workerid 工人id
     */
    public void getSkillsByUserId(Context context, String workerid, ResultCallback callback) {
        // Lists the skills of a given worker through getSimple with one workerid entry, whereas
        // getSkillsPersonal takes no worker id.
        Map<String, String> params = new HashMap<>();
        params.put("workerid", workerid);
        HttpUtil.getSimple(context, ApiConfig.SKILLS_BY_USER_ID_URL, "GET_SKILLS_BY_USER_ID", params, callback);
    }

    /**
     * 获取技能信息
     * @param tagid 作为 facilitatorid 提交
     */
    public void getTagSkills(Context context, String tagid, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The same facilitatorid key appears in getSkillsGroup and the career requests.
        params.put("facilitatorid", tagid);
        HttpUtil.postJson(context, ApiConfig.SKILL_TAGS_URL, "TAG_GET_SKILLS", params, callback);
    }

    /**
     * 获取评级
     * @param checkType 工单签入类型id
     * @param userid 工人id
     * @param datestr 评级时间段
     */
    public void getGrade(Context context, String checkType, String userid, String datestr, ResultCallback callback) {
        // getRatingList sends these same three keys plus paging and assessname, so a grade and its
        // rating list can share one filter.
        Map<String, Object> params = new HashMap<>();
        params.put("checkType", checkType);
        params.put("userid", userid);
        params.put("datestr", datestr);
        HttpUtil.postJson(context, ApiConfig.GRADE_URL, "GET_GRADE", params, callback);
    }

    /**
     * 查询某一时间段内的评级列表
     * @param page 当前页数
     * @param rows 每页显示行数
     * @param checkType 工单签入类型id
     * @param userid 工人id
     * @param datestr 评级时间段
     * @param assessname 等级名称
     */
    public void getRatingList(Context context, int page, int rows, String checkType, String userid, String datestr, String assessname, ResultCallback callback) {
        // page and rows are int values boxed to Integer. For example, page 1 and rows 20 become
        // Integer 1 and Integer 20 in the map.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        params.put("checkType", checkType);
        params.put("userid", userid);
        params.put("datestr", datestr);
        params.put("assessname", assessname);
        HttpUtil.postJson(context, ApiConfig.RATING_LIST_URL, "GET_RATING_LIST", params, callback);
    }

    /**
     * 判断该工人是否能接单
     * @param workerId 工人id
     */
    public void canReceiveOrder(Context context, String isSend, String workerId, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The camel-case arguments are stored under lower-case keys: isSend becomes issend and
        // workerId becomes workerid.
        params.put("issend", isSend);
        params.put("workerid", workerId);
        HttpUtil.postJson(context, ApiConfig.CAN_RECEIVE_ORDER_URL, "CAN_RECEIVE_ORDER", params, callback);
    }
}
