/*
 * Reads the device's ANDROID_ID string from Settings.Secure through the context's content
 * resolver.
 */
package com.talnonia.service.utils;

import android.content.Context;
import android.provider.Settings;

public class GetPhoneInfoUtils {

    /**
     * 设备标识 (ANDROID_ID), 用于登录、注册、推送别名和位置上传
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
