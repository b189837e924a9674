/*
 * Non-generic envelope for profit details: a text code, a message and a ProfitDetail payload in
 * data.
 */
package com.talnonia.service.model;

/**
 * 收益明细返回: {"code":"1","message":"...","data":{...}}
 */
public class ProfitDetails {
    private String code;
    private String message;
    private ProfitDetail data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ProfitDetail getData() {
        return data;
    }
}
