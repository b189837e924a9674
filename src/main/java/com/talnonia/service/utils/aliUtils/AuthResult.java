package com.talnonia.service.utils.aliUtils;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果: AuthTask.authV2返回的map含 resultStatus、result、memo;
 * result形如 success=true&result_code=200&auth_code=xxx&user_id=xxx
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String userId;

    /**
     * @param removeBrackets 去掉值两端的引号或花括号, 如 "\"200\"" → "200"
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String item : result.split("&")) {
            int index = item.indexOf("=");
            if (index < 0) {
                continue;
            }
            String key = item.substring(0, index);
            String value = item.substring(index + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("user_id".equals(key)) {
                userId = value;
            }
        }
    }

    private static String removeBrackets(String value) {
        if (value.length() >= 2 && ((value.startsWith("\"") && value.endsWith("\""))
                || (value.startsWith("{") && value.endsWith("}")))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getUserId() {
        return userId;
    }
}
