/*
 * Generic read-only envelope: a success flag kept as a String, a message, and a payload of type T.
 */
package com.talnonia.service.model;

/**
 * 返回: {"success":"1","message":"...","data":{...}}
 */
public class BaseResponse<T> {
    private String success;
    private String message;
    private T data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
