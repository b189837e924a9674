/*
 * Stores boolean flags in a private SharedPreferences file named "cache", and reads any key that
 * was never saved as true.
 */
package com.talnonia.service.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 布尔标记缓存 (如首次启动标记), 单独的文件, 不受SharedUtils清理的影响
 */
public class CacheUtils {

    private static final String CACHE_NAME = "cache";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有保存过的标记为true, 例如首次启动
     */
    public static boolean getBoolean(Context context, String key) {
        // Because the default is true, a flag reads true until something saves false for it.
        return getPreferences(context).getBoolean(key, true);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // commit() writes synchronously on the calling thread; its success result is ignored.
        getPreferences(context).edit().putBoolean(key, value).commit();
    }
}
