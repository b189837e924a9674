/*
 * Handles requests for recording recycled parts and for the lookup lists that describe them,
 * through one lazily created shared instance. createWaste posts every field of a recovery record
 * as a single JSON body. The brand, standard and model lookups and the recovery detail are GET
 * requests made with HttpUtil.getSimple using string parameters. The lookups chain by their
 * parameters: brands take a product id, standards take a brand and product id, and models take a
 * brand, product and standard id. Results reach the caller only through the ResultCallback.
 */
package com.talnonia.service.http.api;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 废旧回收相关请求
 */
public class WasteRequests {
    /**
     * Stays null until the first getInstance call assigns the shared object.
     */
    public static WasteRequests instance;

    public static WasteRequests getInstance() {
        if (instance == null) {
            synchronized (WasteRequests.class) {
                if (instance == null) {
                    instance = new WasteRequests();
                }
            }
        }
        return instance;
    }

    /**
     * 提交废旧零件
     * CREATE_WASTE
     */
    public void createWaste(Context context, String brandname, String facilitatorid, String id,
                            String machinecode, String modelsname, String number,
                            String productid, String productname, String recoveramount,
                            String recoverno, String remark, String standardname,
                            String useradress, String username, String usertel,
                            String workerid, String workername,
                            ResultCallback callback) {
        // All seventeen values are Strings placed under keys that match their parameter names;
        // quantities such as number and recoveramount must already be formatted by the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("brandname", brandname);
        params.put("facilitatorid", facilitatorid);
        params.put("id", id);
        params.put("machinecode", machinecode);
        params.put("modelsname", modelsname);
        params.put("number", number);
        params.put("productid", productid);
        params.put("productname", productname);
        params.put("recoveramount", recoveramount);
        params.put("recoverno", recoverno);
        params.put("remark", remark);
        params.put("standardname", standardname);
        params.put("useradress", useradress);
        params.put("username", username);
        params.put("usertel", usertel);
        params.put("workerid", workerid);
        params.put("workername", workername);
        HttpUtil.postJson(context, ApiConfig.CREATE_WASTE_URL, "CREATE_WASTE", params, callback);
    }

    /**
     * 获取品牌数据
     * key：productid
     */
    public void getBrandList(Context context, String productid, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", productid);
        HttpUtil.getSimple(context, ApiConfig.GET_BRAND_LIST_URL, "GET_BRAND_LIST", params, callback);
    }

    /**
     * 获取型号数据
     */
    public void getModelList(Context context, String brandid, String productid, String standardid, ResultCallback callback) {
        // Models are narrowed by brand, product and standard together, so a standard id from
        // getStandardList is needed first.
        Map<String, String> params = new HashMap<>();
        params.put("brandid", brandid);
        params.put("productid", productid);
        params.put("standardid", standardid);
        HttpUtil.getSimple(context, ApiConfig.GET_MODEL_LIST_URL, "GET_MODEL_LIST", params, callback);
    }

    /**
     * 获取维修标准数据
     * key：productid、 brandid
     */
    public void getStandardList(Context context, String brandid, String productid, ResultCallback callback) {
        // Standards depend on both the brand and the product, so a brand id from getBrandList is
        // needed first.
        Map<String, String> params = new HashMap<>();
        params.put("brandid", brandid);
        params.put("productid", productid);
        HttpUtil.getSimple(context, ApiConfig.GET_STANDARD_LIST_URL, "GET_STANDARD_LIST", params, callback);
    }

    /**
     * 获取回收详情
     *
     * @param orderid id
     */
    public void getWasteDetail(Context context, String orderid, ResultCallback callback) {
        // The detail is looked up under the key orderid, while createWaste sends its record
        // identifier under id.
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        HttpUtil.getSimple(context, ApiConfig.GET_WASTE_DETAIL_URL, "GET_WASTE_DETAIL", params, callback);
    }

}
