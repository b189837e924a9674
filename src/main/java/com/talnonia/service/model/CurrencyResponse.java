/*
 * Generic envelope with a text code and a payload of type T.
 */
package com.talnonia.service.model;

/**
 * 通用返回: {"code":"1","message":"...","data":{...}}; some endpoints put the text in msg.
 */
public class CurrencyResponse<T> {
    private String code;
    private String message;
    /**
     * The text can arrive in message or in msg, so a reader that shows it may need to check both.
     */
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
