/*
 * Writes debug messages to logcat at error level under one tag; json() pretty-prints JSON text
 * with a 4-space indent.
 */
package com.talnonia.service.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调试日志
 */
public class BCL {

    private static final String TAG = "BCL";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Exception e) {
        // String.valueOf turns a null message into "null"; the exception is passed so its stack
        // trace is logged too.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    /**
     * JSON文本缩进后打印, 不是JSON则原样打印
     */
    public static void json(String json) {
        String text = json;
        try {
            // Only text whose trimmed form starts with "{" or "[" is parsed; null skips both
            // branches and logs "null".
            if (json != null && json.trim().startsWith("{")) {
                text = new JSONObject(json).toString(4);
            } else if (json != null && json.trim().startsWith("[")) {
                text = new JSONArray(json).toString(4);
            }
        } catch (JSONException e) {
            // Malformed JSON is logged unchanged.
            text = json;
        }
        Log.e(TAG, String.valueOf(text));
    }
}
