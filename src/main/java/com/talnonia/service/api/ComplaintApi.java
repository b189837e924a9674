/*
 * Wraps the complaint and suggestion endpoints, one method per request. Each method builds a
 * HashMap from its arguments under fixed keys. It hands that map to HttpUtil together with an
 * ApiConfig URL, a fixed tag string and the caller's ResultCallback. Writes and list queries go
 * through postJson with Object-valued maps; four of the reads go through getSimple with
 * String-valued maps; the image goes through uploadFile. No method keeps state or returns a value,
 * so results reach the caller only through the callback. Callers get the shared object from
 * getInstance.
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
 * 申诉相关接口
 */
public class ComplaintApi {

    /**
     * Shared instance, public and not final; the first getInstance call assigns it.
     */
    public static ComplaintApi instance;

    /**
     * Returns the shared instance and creates it on first use. The outer null check skips the lock
     * once the field is set. The inner check runs while the class lock is held. It stops a thread
     * that waited on the lock from building a second object after another thread has already
     * assigned one.
     */
    public static ComplaintApi getInstance() {
        if (instance == null) {
            synchronized (ComplaintApi.class) {
                if (instance == null) {
                    instance = new ComplaintApi();
                }
            }
        }
        return instance;
    }

    /**
     * Uploads a single file to the complaint image URL and passes null as the extra parameters,
     * whereas WorkerApi.updatePhoto passes an empty map.
     */
    public void saveComplaintImage(Context mContext, File file, ResultCallback callback) {
        HttpUtil.uploadFile(mContext, ApiConfig.COMPLAINT_IMAGE_URL, "COMPLAINT_SAVE_IMG",
                null, "file", file, true, callback);
    }

    /**
     * 提交申诉
     */
    public void addComplaint(Context mContext, String beicomplaintstype, String conent, String serviceid, String demanddate,
                             String machinemodel, String objectid, String ordercreatetime, String orderid, String ordernum,
                             String ordernumber, String plaintsimg, String problemid, String productinfo, String servername,
                             String servicecharge, String tname, String tphone, String userid, String username, String usertel, String usertype, ResultCallback callback) {
        // Each of the 21 arguments becomes its own entry under a key spelled like the parameter. A
        // null argument is stored as a null-valued entry, not dropped, because HashMap accepts
        // null values. The order of the put calls carries no meaning, since HashMap does not keep
        // insertion order.
        Map<String, Object> params = new HashMap<>();
        params.put("beicomplaintstype", beicomplaintstype);
        params.put("conent", conent);
        params.put("serviceid", serviceid);
        params.put("demanddate", demanddate);
        params.put("machinemodel", machinemodel);
        params.put("objectid", objectid);
        params.put("ordercreatetime", ordercreatetime);
        params.put("orderid", orderid);
        params.put("ordernum", ordernum);
        params.put("ordernumber", ordernumber);
        params.put("plaintsimg", plaintsimg);
        params.put("problemid", problemid);
        params.put("productinfo", productinfo);
        params.put("servername", servername);
        params.put("servicecharge", servicecharge);
        params.put("tname", tname);
        params.put("tphone", tphone);
        params.put("userid", userid);
        params.put("username", username);
        params.put("usertel", usertel);
        params.put("usertype", usertype);
        HttpUtil.postJson(mContext, ApiConfig.ADD_COMPLAINT_URL, "ADD_COMPLAINT", params, callback);
    }

    /**
     * Sends the cancel reason and the complaint id. The key string cancelreson is what the request
     * carries, so editing that literal changes what is posted, while renaming the parameter does
     * not.
     */
    public void cancelComplaint(Context mContext, String cancelreson, String id, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("cancelreson", cancelreson);
        params.put("id", id);
        HttpUtil.postJson(mContext, ApiConfig.CANCEL_COMPLAINT_URL, "CANCEL_COMPLAINT", params, callback);
    }

    /**
     * 删除申诉
     */
    public void deleteComplaints(Context mContext, String id, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The tag here is DELETE_COMPLAINS, spelled differently from the method name. Code that
        // matches on this tag must use this exact string.
        HttpUtil.postJson(mContext, ApiConfig.DELETE_COMPLAINT_URL, "DELETE_COMPLAINS", params, callback);
    }

    /**
     * Records how a complaint was handled: the reason, the complaint id, the operator's id and
     * name, and a type value, all passed through unchanged.
     */
    public void dealComplaint(Context mContext, String dealreson, String id, String operid, String opername, String type, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("dealreson", dealreson);
        params.put("id", id);
        params.put("operid", operid);
        params.put("opername", opername);
        params.put("type", type);
        HttpUtil.postJson(mContext, ApiConfig.DEAL_COMPLAINT_URL, "DEAL_COMPLAINT", params, callback);
    }

    public void getComplaintDetail(Context mContext, String id, String userid, ResultCallback callback) {
        // getSimple takes a Map of String values, unlike postJson's Object map, so only string
        // arguments can be placed here.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("userid", userid);
        HttpUtil.getSimple(mContext, ApiConfig.COMPLAINT_DETAIL_URL, "COMPLAINT_GET_DETAIL", params, callback);

    }

    /**
     * Same shape as getComplaintDetail, but looks the complaint up by orderid instead of id,
     * against its own URL and tag.
     */
    public void getComplaintDetailByOrder(Context mContext, String orderid, String userid, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        params.put("userid", userid);
        HttpUtil.getSimple(mContext, ApiConfig.COMPLAINT_BY_ORDER_URL, "COMPLAINT_DETAIL_BY_ORDER", params, callback);

    }

    /**
     * 查询工单申诉列表
     */
    public void getOrderComplaints(Context mContext, String serviceid, String endDate, String orderid, String page, String rows, String workerid, String startDate, String type, ResultCallback callback) {
        // page and rows arrive as strings and stay strings in the map, whereas PromotionApi and
        // SettlementApi pass them as int. For example, page "1" and rows "10" are stored as the
        // strings "1" and "10".
        Map<String, Object> params = new HashMap<>();
        params.put("serviceid", serviceid);
        params.put("endDate", endDate);
        params.put("orderid", orderid);
        params.put("page", page);
        params.put("rows", rows);
        params.put("workerid", workerid);
        params.put("startDate", startDate);
        params.put("type", type);
        HttpUtil.postJson(mContext, ApiConfig.ORDER_COMPLAINTS_URL, "GET_ORDER_COMPLAINTS", params, callback);
    }

    /**
     * 添加投诉建议
     */
    public void insertComplaint(Context mContext, String conent, String orderid, String phone, String tName, String title, String typ, String userid, ResultCallback callback) {
        // Keys follow the literals exactly, including mixed-case tName and the short typ. Changing
        // a key string changes the request, while renaming a parameter does not.
        Map<String, Object> params = new HashMap<>();
        params.put("conent", conent);
        params.put("orderid", orderid);
        params.put("phone", phone);
        params.put("tName", tName);
        params.put("title", title);
        params.put("typ", typ);
        params.put("userid", userid);
        HttpUtil.postJson(mContext, ApiConfig.SERVICE_COMPLAINT_URL, "INSERT_COMPLAINT", params, callback);
    }

    /**
     * 提交建议
     */
    public void insertSuggestion(Context mContext, String ideaConent, String ideaName, String phone, String userid, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The four arguments map one to one onto four entries; ideaConent is the key spelling this
        // request uses.
        params.put("ideaConent", ideaConent);
        params.put("ideaName", ideaName);
        params.put("phone", phone);
        params.put("userid", userid);
        HttpUtil.postJson(mContext, ApiConfig.ADD_SUGGESTION_URL, "INSERT_SUGGESTION", params, callback);
    }

    /**
     * 查询所有投诉建议
     */
    public void queryAll(Context mContext, String page, String rows, String userid, ResultCallback callback) {
        // Lists one user's complaints and suggestions page by page. As in getOrderComplaints, page
        // and rows are strings.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        params.put("userid", userid);
        HttpUtil.postJson(mContext, ApiConfig.MY_COMPLAINTS_URL, "QUERY_ALL", params, callback);
    }

    /**
     * 查询一条投诉建议
     */
    public void queryById(Context mContext, String id, String orderid, ResultCallback callback) {
        // Sends both id and orderid. If either is null, it is stored as a null-valued entry.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("orderid", orderid);
        HttpUtil.postJson(mContext, ApiConfig.COMPLAINT_BY_ID_URL, "QUERY_BY_ID", params, callback);
    }

    /**
     * 查询申诉对象
     */
    public void getComplaintObject(Context mContext, String objectcode, ResultCallback callback) {
        // Reads complaint objects through getSimple with a single objectcode entry.
        Map<String, String> params = new HashMap<>();
        params.put("objectcode", objectcode);
        HttpUtil.getSimple(mContext, ApiConfig.COMPLAINT_OBJECTS_URL, "GET_COMPLAINT_OBJECT", params, callback);
    }

    /**
     * 查询申诉问题
     */
    public void getComplaintProblem(Context mContext, String objectid, ResultCallback callback) {
        // Sends objectid, the same key name that addComplaint uses, so one value can feed both
        // requests.
        Map<String, String> params = new HashMap<>();
        params.put("objectid", objectid);
        HttpUtil.getSimple(mContext, ApiConfig.COMPLAINT_PROBLEMS_URL, "GET_COMPLAINT_PROBLEM", params, callback);
    }
}
