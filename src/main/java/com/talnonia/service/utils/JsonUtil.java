/*
 * Static helpers for server replies shaped as a JSON object with a success flag, a message and a
 * data object. They use org.json to reach fields and Gson, directly or through GsonUtil, to bind
 * them to classes. On empty input or a JSONException they return null, false or a default instead
 * of throwing. The Type overload of parseJson is the exception: it has no empty check and catches
 * nothing.
 */
package com.talnonia.service.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Compared as a string against the reply's success field in parseStateCode.
     */
    public static final String REQUEST_SUCCESS = "1";
    /**
     * Selectors for parseDataOne; any other value makes it return null.
     */
    public static final int TYPE_STRING = 1;
    public static final int TYPE_INT = 2;
    public static final int TYPE_DOUBLE = 3;


    /**
     * 提示信息提取
     */
    public static String ShowMessage(String json) {
        // Default kept when json is empty, cannot be parsed or has no message key.
        String showMessage = BaseApplication.getInstance().getString(R.string.no_network);
        if (!StringUtil.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                showMessage = jsonObject.getString("message");
            } catch (JSONException e) {
            }
        }
        return showMessage;
    }


    /**
     * Returns true at the first listed key under data whose value is exactly the empty string. It
     * also returns true when the text, data or a key is missing or malformed. It returns false
     * when every key has a value or no keys are given. Example: {"data":{"a":"x","b":""}} with
     * keys a, b gives true at b.
     */
    public static boolean arrIsEmpty(String jsondata, String... keys) {
        try {
            JSONObject obj = new JSONObject(jsondata);
            obj = obj.getJSONObject("data");
            for (String key : keys) {
                String value = obj.getString(key);
                if ("".equals(value)) {
                    return true;
                }
            }
            return false;
        } catch (JSONException e) {
            Log.e("JSONException", "JSONException: " + e.getMessage());
            return true;
        }
    }

    /**
     * Base解析
     */
    public static <T> T parseJson(String json, Class<T> cls) {
        // Empty input returns null instead of being parsed. Only JsonSyntaxException is caught; on it the result is
        // also null.
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        T jsonData;
        try {
            jsonData = new Gson().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
        return jsonData;
    }

    /**
     * Base解析
     */
    public static <T> T parseJson(String json, Type type) {
        // Unlike the Class overload, a JsonSyntaxException reaches the caller.
        T jsonData = new Gson().fromJson(json, type);
        return jsonData;
    }

    /**
     * 返回状态代码判断提取
     */
    public static boolean parseStateCode(String json) {
        if (StringUtil.isEmpty(json)) {
            return false;
        }
        boolean isSc = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing success key throws and yields false. Only the exact value "1" counts, so
            // {"success":"0"} gives false.
            String success = jsonObject.getString("success");
            isSc = success.equals(REQUEST_SUCCESS);
        } catch (JSONException e) {
            return false;
        }
        return isSc;
    }

    /**
     * 返回中报文中的响应内容提取
     */
    public static <T> T parseDataObject(String json, String member, Class<T> cls) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // data.member must be a JSON object; a missing key or an array there throws and gives
            // null. The object is serialized back to text so GsonUtil can bind it to cls.
            JSONObject objdf = jsonObject.getJSONObject("data");
            String er = objdf.getJSONObject(member).toString();
            if (StringUtil.isEmpty(er)) {
                return null;
            }
            return GsonUtil.getObject(er, cls);
        } catch (JSONException e) {
            return null;
        }

    }

    /**
     * 返回中报文中的响应内容提取
     */
    public static <T> List<T> parseDataList(String json, String member, Class<T> cls) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        JSONArray teacherJson = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject objdf = jsonObject.getJSONObject("data");
            // getJSONArray throws instead of returning null when the key is missing or not an
            // array, so that case ends in the catch and the final null.
            teacherJson = objdf.getJSONArray(member);
            if (teacherJson != null) {
                return GsonUtil.getList(teacherJson.toString(), cls);
            }
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * 返回中报文中的响应内容提取
     */
    public static Object parseDataOne(String json, String member, int type) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject objdf = jsonObject.getJSONObject("data");
            String er = objdf.toString();
            if (StringUtil.isEmpty(er)) {
                return null;
            }
            // The result is a String, a boxed Integer or a boxed Double, so callers cast to match
            // the selector they passed. A value that cannot be converted throws and gives null.
            if (type == TYPE_STRING) {
                return objdf.getString(member);
            }
            if (type == TYPE_INT) {
                return objdf.getInt(member);
            }
            if (type == TYPE_DOUBLE) {
                return objdf.getDouble(member);
            }
        } catch (JSONException e) {
        }
        return null;
    }


    /**
     * Valid means fromJson does not throw JsonSyntaxException for the text; other exceptions are not caught here.
     */
    public static final boolean isJSONValid(String test) {
        try {
            new Gson().fromJson(test, Object.class);
            return true;
        } catch (JsonSyntaxException ex) {
            return false;
        }
    }

    /**
     * 返回中报文中的响应内容提取
     */
    public static String parseDataString(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        String result;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Null when json is empty or has no data key.
            result = jsonObject.getString("data");
            return result;
        } catch (JSONException e) {
            return null;
        }
    }
}
