/*
 * Wraps order-related HTTP calls behind one lazily created shared instance obtained through
 * getInstance. Each method copies its arguments into a parameter map and hands it to HttpUtil,
 * together with an endpoint URL, a label string and the caller's ResultCallback. The methods
 * return nothing, so any response reaches the caller only through that callback. Most endpoints
 * are built by appending a path to ApiConfig.ORDER_BASE_URL (one uses USER_BASE_URL) and are sent
 * as form posts, while the fee list, order count and typed order list go to fixed ApiConfig URLs
 * as JSON posts. The methods share no state beyond the instance, so they can be called in any
 * order.
 */
package com.talnonia.service.http.api;

import android.content.Context;

import lib.json.core.JsonHelper;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.utils.BCL;

import java.util.HashMap;
import java.util.Map;

public class OrderActionRequests {
    /**
     * Stays null until the first getInstance call assigns the shared object.
     */
    public static OrderActionRequests instance;

    public static OrderActionRequests getInstance() {
        if (instance == null) {

            // The second null check inside the class lock stops a thread that waited on the lock
            // from constructing another object after the first thread has already assigned one.
            synchronized (OrderActionRequests.class) {
                if (instance == null) {
                    instance = new OrderActionRequests();
                }
            }
        }
        return instance;
    }
    /*确认订单*/
    /**
     * 用户确定价格和上门时间
     * */
    public void confirmOrder(Context context, String timestamp, String id, ResultCallback callback) {
        // The endpoint is the order base URL plus a fixed path, so changing ORDER_BASE_URL moves
        // every form-post method here that starts this way.
        StringBuilder url = new StringBuilder(ApiConfig.ORDER_BASE_URL);
        url.append("/order/confirmOrder");
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpUtil.postFormSimple(context, url.toString(), "CONFIRM_ORDER", params, callback);
    }

    /**
     * 更新套餐确认价格
     */
    public void ensurePrice(Context context, String timestamp, String id, String price, ResultCallback callback) {
        StringBuilder url = new StringBuilder(ApiConfig.ORDER_BASE_URL);
        url.append("/order/ensurePrice");
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The price goes through as the caller's string unchanged, so any formatting such as
        // "99.00" must happen before the call.
        params.put("price", price);
        HttpUtil.postFormSimple(context, url.toString(), "ensurePrice", params, callback);
    }

    public void getFeeList(Context context, String orderid, ResultCallback callback){
        // The raw map accepts values of any type for the JSON body; only the order id is sent,
        // under the key orderid rather than the id key used by the form posts.
        Map params =new HashMap();
        params.put("orderid", orderid);
        HttpUtil.postJson(context, ApiConfig.GET_FEE_LIST_URL, "GET_FEE_LIST", params, callback);
    }

    /**
     * 获取套餐的材料费信息
     */
    public void getOrderMaterialList(Context context, String timestamp, String id, ResultCallback callback) {
        StringBuilder url = new StringBuilder(ApiConfig.ORDER_BASE_URL);
        url.append("/order/getMaterialList");
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpUtil.postFormSimple(context, url.toString(), "GET_MATERIAL_LIST", params, callback);
    }

    /*获取orderdetails*/
    public void getOrder(Context context, String timestamp, String id, ResultCallback callback) {
        StringBuilder url = new StringBuilder(ApiConfig.ORDER_BASE_URL);
        url.append("/order/getOrder");
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Logs the requested id through BCL before the request is sent.
        BCL.e("getOrder_id===" + id);
        HttpUtil.postFormSimple(context, url.toString(), "GET_ORDER", params, callback);
    }

    /*得到订单数量*/
    public void getOrderCount(Context context, String productid, String workerid,
                              String province, String city, int workertype, String structuretype,
                              ResultCallback callback) {
        // Keys differ from the parameter names: workertype is sent as type and structuretype as
        // serviceid. Because the map is raw, workertype goes in as an Integer, e.g. 2 rather than
        // "2".
        Map params = new HashMap();
        params.put("productid", productid);
        params.put("workerid", workerid);
        params.put("province", province);
        params.put("city", city);
        params.put("type", workertype);
        params.put("serviceid", structuretype);

        HttpUtil.postJson(context, ApiConfig.GET_ORDER_COUNT_URL, "GET_ORDER_COUNT", params, callback);
    }

    /**
     * 获取对应状态下的所有订单
     * workerid 工程师id
     * username 查询关键字
     * type     订单类型
     * querytime 查询日期
     * workertype 工程师类型
     * page 页数
     * rows 每页多少条数据
     */
    public void getOrdersByType(Context context, String workerid, String username,
                                String type, String querytime, int workertype,
                                int page, int rows, ResultCallback callback) {
        Map params = new HashMap();
        params.put("workerid", workerid);
        params.put("username", username);
        params.put("type", type);
        params.put("querytime", querytime);
        // workertype, page and rows are stored as Integers while the other values stay Strings;
        // for page 1 and rows 20 the map holds the numbers 1 and 20.
        params.put("workertype", workertype);
        params.put("page", page);
        params.put("rows", rows);
        HttpUtil.postJson(context, ApiConfig.GET_ORDERS_BY_TYPE_URL, "GET_ORDERS_BY_TYPE", params, callback);
    }

    /**
     * 获取客服信息
     */
    public void getUserInfo(Context context, String timestamp, String id, ResultCallback callback) {
        // Unlike the other form posts here, this builds its URL from the user base URL.
        StringBuilder url = new StringBuilder(ApiConfig.USER_BASE_URL);
        url.append("/user/getUserInfo");
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpUtil.postFormSimple(context, url.toString(), "getUserInfo", params, callback);
    }

    /**
     * 提交公单待定状态
     */
    public void saveBidding(Context context, String timestamp, String orderId, String price, String description, ResultCallback callback) {
        StringBuilder url = new StringBuilder(ApiConfig.ORDER_BASE_URL);
        url.append("/order/saveBidding");
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("price", price);
        // description is optional: when it is null the key is left out of the form rather than put
        // into the map as null, so orderId 7 with price 100 yields a two-field form.
        if (description != null) {
            params.put("description", description);
        }
        HttpUtil.postFormSimple(context, url.toString(), "SAVE_BIDDING", params, callback);
    }

    /*保存材料费用*/
    public void saveOrderMaterial(Context context, String timestamp, String id, String otherMaterialPrice, String materialInfo, ResultCallback callback) {
        StringBuilder url = new StringBuilder(ApiConfig.ORDER_BASE_URL);
        url.append("/order/saveOrderMaterial");
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("otherMaterialPrice", otherMaterialPrice);
        params.put("materialInfo", materialInfo);
        HttpUtil.postFormSimple(context, url.toString(), "SAVE_ORDER_MATERIAL", params, callback);
    }

    /*重新发起订单*/
    public void saveRepair(Context context, String timestamp, String orderid, String reason, ResultCallback callback) {
        StringBuilder url = new StringBuilder(ApiConfig.ORDER_BASE_URL);
        url.append("/order/saveRepair");
        Map<String, String> params = new HashMap<>();
        // The form key is camel-case orderId even though the parameter is named orderid.
        params.put("orderId", orderid);
        params.put("reason", reason);
        HttpUtil.postFormSimple(context, url.toString(), "saveRepair", params, callback);
    }

    /**
     * 维修中
     * */
    public void startService(Context context, String changeTom, String id, ResultCallback callback) {
        StringBuilder url = new StringBuilder(ApiConfig.ORDER_BASE_URL);
        url.append("/order/startService");
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpUtil.postFormSimple(context, url.toString(), "START_SERVICE", params, callback);
    }

    /**
     * 提交维修结果
     */
    public void updateRepairStatus(Context context, String timestamp, String id, ResultCallback callback) {
        StringBuilder url = new StringBuilder(ApiConfig.ORDER_BASE_URL);
        url.append("/order/updateRepairStatus");
        Map params = new HashMap();
        params.put("id", id);
        // The map is serialized with JsonHelper only for this log line; the request itself still
        // goes out as a form post.
        BCL.e("updateRepairStatus_params===" + new JsonHelper().toJson(params));
        HttpUtil.postFormSimple(context, url.toString(), "updateRepairStatus", params, callback);
    }

}
