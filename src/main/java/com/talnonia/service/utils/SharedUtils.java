/*
 * Wraps the app's SharedPreferences behind a lazily created singleton: it saves and reads string
 * values and Gson-serialized lists under string keys and removes entries. Every method re-fetches
 * the preferences from BaseApplication before use and writes with commit, which is synchronous.
 */
package com.talnonia.service.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/*sharedPreferences
* 存入去类型集合/移出数据
* */
public class SharedUtils {

    private static SharedUtils instance;


    private SharedPreferences sharedPreferences;

    private SharedPreferences.Editor editor;

    /**
     * Creates the instance under a class lock, with the null check repeated inside it so two
     * threads arriving together still build only one.
     */
    public static SharedUtils getInstance()

    {
        if (instance == null) {
            synchronized (SharedUtils.class) {
                if (instance == null) {
                    instance = new SharedUtils();
                    return instance;

                } else {
                    return instance;
                }
            }
        }

        return instance;
    }


    /**
     * 读取泛型的集合数据
     *
     * @param tag 保存的key
     * @param type 元素的类型
     * @param <T> 泛型
     */
    public <T> List<T> getDataList(String tag, Class<T> type) {
        // Assigns the sharedPreferences field before reading it, like the other methods.
        sharedPreferences = BaseApplication.getAppPreferences();
        // A missing key yields an empty list.
        List<T> list = new ArrayList<T>();
        String strJson = sharedPreferences.getString(tag, null);
        if (strJson == null) {
            return list;
        }
        Gson jsonHelper = new Gson();
        // getParameterized makes Gson build elements of type rather than generic maps, and
        // malformed JSON throws JsonSyntaxException.
        list = jsonHelper.fromJson(strJson, TypeToken.getParameterized(List.class, type).getType());
        return list;
    }

    /**
     * @param tag
     * @return 获取Sp中的json数据
     */
    public String getTagSp(String tag) {
        sharedPreferences = BaseApplication.getAppPreferences();
        try {
            // Returns null for a missing key. A non-string value stored under tag makes getString
            // throw ClassCastException, which is caught and also gives null.
            String str = sharedPreferences.getString(tag, null);
            return str;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 清除用户相关数据
     */
    public void removeAll() {
        sharedPreferences = BaseApplication.getAppPreferences();
        // Removes only these three user keys; everything else in the file is kept.
        sharedPreferences.edit().remove("TAG_MEMBER").remove("TAG_MEMBER_ID").remove("TAG_SKILL_STR").commit();
    }

    /**
     * 移除数据ByTag
     */
    public void removeByTag(String tag) {
        sharedPreferences = BaseApplication.getAppPreferences();
        sharedPreferences.edit().remove(tag).commit();
    }

    public <T> void saveDataList(String tag, List<T> dataList) {
        sharedPreferences = BaseApplication.getAppPreferences();
        editor = sharedPreferences.edit();
        // A null or empty list writes nothing, so any earlier value under tag remains.
        if (dataList != null && dataList.size() > 0) {
            Gson jsonHelper = new Gson();
            String strJson = jsonHelper.toJson(dataList);
            // clear removes every key in this preferences file, not only tag, before the new list
            // is stored.
            editor.clear();
            editor.putString(tag, strJson);
            editor.commit();
        }
    }

    public void saveJsonByTag(String tag, final String data) {
        // Any earlier value under tag is replaced.
        sharedPreferences = BaseApplication.getAppPreferences();
        /*
        保存value到sharedPreferences中
        */
        sharedPreferences.edit().putString(tag, data).commit();
    }
}
