/*
 * Builds request bodies for material requisition, purchasing, reservation, return and send-back
 * operations and passes each one to HttpUtil. Callers get the shared object through getInstance
 * and then call one method per operation. Each method copies its arguments into a fresh map under
 * fixed wire keys and hands HttpUtil four things: that map, an ApiConfig URL constant, a tag
 * string of its own and the caller's ResultCallback. The outcome reaches the caller only through
 * that callback, and nothing is kept between calls except the lazily created instance.
 * getProductSorts is the one call that goes through getSimple; every other method posts JSON.
 */
package com.talnonia.service.purchase;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderActionRequests;
import com.talnonia.service.model.PurchaseMaterialList;
import com.talnonia.service.model.SendBackMaterial;
import com.talnonia.service.model.StorageMaterial;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseService {

    /**
     * Stays null until the first getInstance call creates the shared object. Because it is public,
     * other code can also read or assign it directly.
     */
    public static PurchaseService instance = null;

    /**
     * Uses a double-checked test. The outer null check skips locking once the object exists, and
     * the inner check, made while holding the lock, keeps two threads that both saw null from each
     * constructing an instance.
     */
    public static PurchaseService getInstance() {
        if (instance == null) {
            // The lock is taken on the OrderActionRequests class object, which
            // WalletService.getInstance also locks on, so first-time creation of either service
            // waits for the other.
            synchronized (OrderActionRequests.class) {
                if (instance == null) {
                    instance = new PurchaseService();
                }
            }
        }
        return instance;
    }

    /**
     * 技工领料接口
     */
    public void applyForMaterials(Context mContext, String customerId, List detailList, ResultCallback callback) {
        // detailList is a raw List put into the body as given, so its element type is left
        // entirely to the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("customer_id", customerId);
        map.put("detailList", detailList);
        HttpUtil.postJson(mContext, ApiConfig.APPLY_MATERIAL_URL, "TAG_APPLY_GET", map, callback);
    }

    /**
     * 撤销领料申请接口
     */
    public void cancelReceiveApply(Context mContext, String receiveRecordId, ResultCallback callback) {
        // Sends only receive_record_id. confirmReceive builds the same one-key body, and the two
        // requests differ only in URL and tag.
        Map<String, Object> map = new HashMap<>();
        map.put("receive_record_id", receiveRecordId);
        HttpUtil.postJson(mContext, ApiConfig.CANCEL_MATERIAL_APPLY_URL, "TAG_CANCEL_APPLY", map, callback);
    }

    /**
     * 获取产品类型列表展示
     */
    public void getProductSorts(Context mContext, ResultCallback callback) {
        // Passes null instead of a parameter map because this lookup takes no arguments from the
        // caller.
        HttpUtil.getSimple(mContext, ApiConfig.PRODUCT_SORTS_URL, "PRODUCT_SORTS_INFO", null, callback);
    }

    /**
     * 获取今日领料物料信息
     */
    public void getMaterials(Context mContext, String facilitatorId, String materialName, int page, String productId, String productName, int rows, ResultCallback callback) {
        // page and rows enter the map as boxed Integers, whereas getReceiveRecords converts its
        // numbers to text. For example, page 1 is put here as Integer 1 but there as the String
        // "1".
        Map<String, Object> map = new HashMap<>();
        map.put("facilitator_id", facilitatorId);
        map.put("material_name", materialName);
        map.put("page", page);
        map.put("product_id", productId);
        map.put("product_name", productName);
        map.put("rows", rows);
        HttpUtil.postJson(mContext, ApiConfig.MATERIAL_INFO_URL, "TAG_GET_MATERIAL", map, callback);
    }

    /**
     * 获取采购记录详情
     */
    public void getPurchaseDetail(Context mContext, String recordId, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("record_id", recordId);
        HttpUtil.postJson(mContext, ApiConfig.PURCHASE_DETAIL_URL, "GET_PURCHASE_DETAIL", map, callback);
    }

    /**
     * 获取采购记录列表
     */
    public void getPurchaseList(Context mContext, String customerId, String endDate, String page, String rows, String startDate, ResultCallback callback) {
        // page and rows arrive already as Strings and are passed through untouched, so their
        // format, like the formats of both dates, is the caller's responsibility.
        Map<String, Object> map = new HashMap<>();
        map.put("customer_id", customerId);
        map.put("endDate", endDate);
        map.put("page", page);
        map.put("rows", rows);
        map.put("startDate", startDate);
        HttpUtil.postJson(mContext, ApiConfig.PURCHASE_LIST_URL, "GET_PURCHASE_LIST", map, callback);
    }

    /**
     * 获取领料申请记录
     */
    public void getReceiveRecords(Context mContext, String currentUserId, String endDate, int page, int rows, String startDate, int status, ResultCallback callback) {
        // Each int is turned into text before it is stored, so status 2 is sent as "2", page 3 as
        // "3" and rows 20 as "20".
        Map<String, Object> map = new HashMap<>();
        map.put("current_userid", currentUserId);
        map.put("endDate", endDate);
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        map.put("startDate", startDate);
        map.put("status", String.valueOf(status));
        HttpUtil.postJson(mContext, ApiConfig.RECEIVE_RECORD_URL, "TAG_GET_RECORD", map, callback);
    }

    /**
     * 物料预留记录详情
     */
    public void reserveRecord(Context mContext, String recordId, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("record_id", recordId);
        HttpUtil.postJson(mContext, ApiConfig.RESERVE_RECORD_URL, "TAG_RESERVE_RECORD", map, callback);
    }

    /**
     * 获取预留物料信息
     */
    public void getReserves(Context mContext, String customerId, String materialName, int page, String productId, String productName, int rows, ResultCallback callback) {
        // The name filter goes under the key materialname, without the underscore that
        // getMaterials and listMaterials use for material_name. Otherwise the key set matches
        // getMaterials, except that customer_id takes the place of facilitator_id.
        Map<String, Object> map = new HashMap<>();
        map.put("customer_id", customerId);
        map.put("materialname", materialName);
        map.put("page", page);
        map.put("product_id", productId);
        map.put("product_name", productName);
        map.put("rows", rows);
        HttpUtil.postJson(mContext, ApiConfig.RESERVE_MATERIAL_URL, "TAG_GET_RESERVE", map, callback);
    }

    /**
     * 获取退货记录
     */
    public void getReturnRecords(Context mContext, String currentUserId, String endDate, String page, String rows, String startDate, ResultCallback callback) {
        // Builds the same five keys as getSendBackRecords; the two requests differ only in URL and
        // tag.
        Map<String, Object> map = new HashMap<>();
        map.put("current_userid", currentUserId);
        map.put("endDate", endDate);
        map.put("page", page);
        map.put("rows", rows);
        map.put("startDate", startDate);
        HttpUtil.postJson(mContext, ApiConfig.RETURN_RECORDS_URL, "GET_RETURN_RECORDS", map, callback);
    }

    /**
     * 获取送返记录
     */
    public void getSendBackRecords(Context mContext, String currentUserId, String endDate, String page, String rows, String startDate, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("current_userid", currentUserId);
        map.put("endDate", endDate);
        map.put("page", page);
        map.put("rows", rows);
        map.put("startDate", startDate);
        HttpUtil.postJson(mContext, ApiConfig.SEND_BACK_RECORDS_URL, "SEND_BACK_RECORDS", map, callback);
    }

    /**
     * 技工完成领料接口
     */
    public void confirmReceive(Context mContext, String receiveRecordId, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("receive_record_id", receiveRecordId);
        HttpUtil.postJson(mContext, ApiConfig.CONFIRM_RECEIVE_URL, "TAG_MAKESURE_GET", map, callback);
    }

    /**
     * 获取当前区域的物料信息
     */
    public void listMaterials(Context mContext, int page, String productId, int rows, String materialName, ResultCallback callback) {
        // Unlike getMaterials and getReserves, this body carries no customer or facilitator id,
        // only paging, product and name filters.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("product_id", productId);
        map.put("rows", rows);
        map.put("material_name", materialName);
        HttpUtil.postJson(mContext, ApiConfig.MATERIAL_LIST_URL, "MATERIAL_LIST", map, callback);
    }

    /**
     * 采购申请
     */
    public void purchaseApply(Context mContext, String customerId, List<PurchaseMaterialList> detailList, String receiveAddress, ResultCallback callback) {
        // Takes a typed list of PurchaseMaterialList. The list goes under detailList, the same key
        // applyForMaterials uses, and the delivery address is added alongside it.
        Map<String, Object> map = new HashMap<>();
        map.put("customer_id", customerId);
        map.put("detailList", detailList);
        map.put("receive_address", receiveAddress);
        HttpUtil.postJson(mContext, ApiConfig.PURCHASE_APPLY_URL, "PURCHASE_APPLY", map, callback);
    }

    /**
     * 采购取消
     */
    public void cancelPurchase(Context mContext, String recordId, ResultCallback callback) {
        // Identifies the purchase by record_id, the same key getPurchaseDetail sends, but posts it
        // to the cancel URL.
        Map<String, Object> map = new HashMap<>();
        map.put("record_id", recordId);
        HttpUtil.postJson(mContext, ApiConfig.PURCHASE_CANCEL_URL, "PURCHASE_CANCEL", map, callback);
    }

    /**
     * 采购入库
     */
    public void storePurchase(Context mContext, String customerId, List<StorageMaterial> materialList, ResultCallback callback) {
        // The items go under materialList, not the detailList key used by the apply requests.
        Map<String, Object> map = new HashMap<>();
        map.put("customer_id", customerId);
        map.put("materialList", materialList);
        HttpUtil.postJson(mContext, ApiConfig.PURCHASE_STORAGE_URL, "PURCHASE_STORAGE", map, callback);
    }

    /**
     * 退货,退换货物料详情
     */
    public void getReturnDetail(Context mContext, String returnId, ResultCallback callback) {
        // Keyed by return_id, whereas the other detail lookups in this class use record_id.
        Map<String, Object> map = new HashMap<>();
        map.put("return_id", returnId);
        HttpUtil.postJson(mContext, ApiConfig.RETURN_DETAIL_URL, "RETURN_DETAIL_LIST", map, callback);
    }

    /**
     * 发货, 退换货客户送返
     */
    public void sendBackMaterial(Context mContext, SendBackMaterial sendBackMaterial, ResultCallback callback) {
        // Flattens the SendBackMaterial object into eight separate keys instead of putting the
        // object itself in the map, so any field not listed here is never sent.
        Map<String, Object> map = new HashMap<>();
        map.put("material_code", sendBackMaterial.getMaterial_code());
        map.put("material_id", sendBackMaterial.getMaterial_id());
        map.put("material_name", sendBackMaterial.getMaterial_name());
        map.put("measure_unit", sendBackMaterial.getMeasure_unit());
        map.put("operate_id", sendBackMaterial.getOperate_id());
        // return_number is filled from getReceive_amount, so the quantity sent is whatever the
        // object holds as its receive amount.
        map.put("return_number", sendBackMaterial.getReceive_amount());
        map.put("remark", sendBackMaterial.getRemark());
        map.put("return_price", sendBackMaterial.getReturn_price());
        HttpUtil.postJson(mContext, ApiConfig.SEND_BACK_MATERIAL_URL, "SEND_BACK_MATERIAL", map, callback);
    }
}
