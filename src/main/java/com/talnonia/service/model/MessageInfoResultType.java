/*
 * Serializable message record. Its type, status, number, creation date, content and linked order
 * id are all kept as Strings, so any numeric or date handling falls to the callers.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 消息
 */
public class MessageInfoResultType implements Serializable {
    private String type;
    private String status;
    private String number;
    private String createDate;
    private String content;
    private String orderId;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getNumber() {
        return number;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }

    public String getOrderId() {
        return orderId;
    }
}
