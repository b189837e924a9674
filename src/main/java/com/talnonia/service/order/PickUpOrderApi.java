/*
 * Sends a prepare-pick-up request for an order to the server as a JSON post. Callers take the
 * shared object from getInstance and call preparePickUp. That method copies its eleven string
 * arguments into a fresh map under lowercase keys, then hands the map, a URL from ApiConfig and
 * the tag "PREPARE_PICK_UP" to HttpUtil.postJson, and the outcome goes to the given
 * ResultCallback.
 */
package com.talnonia.service.order;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class PickUpOrderApi {
    private static PickUpOrderApi instance;

    public static PickUpOrderApi getInstance(){
        // Creates the single instance on the first call; the null check repeated inside the lock
        // stops two threads that both saw null from each building one.
        if(instance == null){
            synchronized (PickUpOrderApi.class) {
                if(instance == null){
                    instance = new PickUpOrderApi();
                }
            }
        }
        return instance;
    }

    /**
     * 准备提货
     */
    public void preparePickUp(Context context, String brandId, String dealerId, String dealerName, String engineerId, String facilitatorId, String machineModel, String modelsId,
                         String number, String orderId, String productId, String standardId, ResultCallback resultCallback) {
        // A new map is built on every call, so separate requests never share parameter values.
        Map<String, Object> params = new HashMap();
        params.put("brandid", brandId);
        params.put("dealerid", dealerId);
        params.put("dealername", dealerName);
        params.put("engineerid",engineerId);
        params.put("facilitatorid",facilitatorId);
        params.put("machinemodel", machineModel);
        params.put("modelsid",modelsId);
        params.put("number",number);
        params.put("orderid", orderId);
        params.put("productid", productId);
        params.put("standardid",standardId);


        HttpUtil.postJson(context, ApiConfig.PREPARE_PICK_UP_URL, "PREPARE_PICK_UP",
                params, resultCallback);
    }
}
