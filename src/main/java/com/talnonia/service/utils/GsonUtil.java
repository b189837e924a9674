/*
 * Converts JSON text into objects with Gson, either a single object or an array decoded item by
 * item.
 */
package com.talnonia.service.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    public static <T> T getObject(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    /**
     * JSON数组逐项解析为cls; 空文本得到空列表
     */
    public static <T> List<T> getList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (StringUtil.isEmpty(json)) {
            return list;
        }
        Gson gson = new Gson();
        // Each element is decoded with cls because Gson cannot recover a List's element type from
        // a Class alone. Text that is not a JSON array makes getAsJsonArray throw.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
