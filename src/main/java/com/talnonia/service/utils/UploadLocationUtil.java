/*
 * Starts and stops UploadLocationService with explicit intents.
 */
package com.talnonia.service.utils;

import android.content.Context;
import android.content.Intent;

import com.talnonia.service.service.UploadLocationService;

/**
 * 开启/关闭后台位置上传
 */
public class UploadLocationUtil {

    public static void startUploadLocation(Context context) {
        // A repeated start delivers another start command to the running service; one stopService
        // stops it however many starts came before.
        context.startService(new Intent(context, UploadLocationService.class));
    }

    public static void stopUploadLocation(Context context) {
        context.stopService(new Intent(context, UploadLocationService.class));
    }
}
