/*
 * Generic list envelope with a text code, a message and a List of T as data. data is null, not
 * empty, until it is filled.
 */
package com.talnonia.service.model;

import java.util.List;

/**
 * 通用列表返回: {"code":"1","message":"...","data":[...]}
 */
public class CurrencyDataArray<T> {
    private String code;
    private String message;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
