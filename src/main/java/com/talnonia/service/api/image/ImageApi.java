/*
 * Fetches image information for one app project. getImages posts a single appproject entry through
 * HttpUtil.postJson to ApiConfig.HOME_IMAGES_URL with the tag GET_IMGS. The reply reaches the
 * caller only through the callback.
 */
package com.talnonia.service.api.image;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片信息相关接口
 */
public class ImageApi {

    /**
     * Shared instance, set by the first getInstance call.
     */
    public static ImageApi instance;

    /**
     * Double-checked lazy creation; the inner check under the class lock prevents a second object.
     */
    public static ImageApi getInstance() {
        if (instance == null) {
            synchronized (ImageApi.class) {
                if (instance == null) {
                    instance = new ImageApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取图片信息
     */
    public void getImages(Context context, String appproject, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appproject", appproject);
        HttpUtil.postJson(context, ApiConfig.HOME_IMAGES_URL, "GET_IMGS", params, callback);
    }
}
