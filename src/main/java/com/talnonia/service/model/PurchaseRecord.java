/*
 * Purchase record with an int id, and its code, creation time and total price kept as text.
 */
package com.talnonia.service.model;

/**
 * 采购记录; record_status 0 待领, 1 已领, ...
 */
public class PurchaseRecord {
    private int id;
    private String record_code;
    private String create_time;
    private String total_price;
    /**
     * record_status is an int code; the class comment names 0 and 1, and other values are not
     * named here.
     */
    private int record_status;

    public int getId() {
        return id;
    }

    public String getRecord_code() {
        return record_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTotal_price() {
        return total_price;
    }

    public int getRecord_status() {
        return record_status;
    }
}
