/*
 * Serializable, read-only holder for an order's address parts: province, city, county and detail
 * text. It has no setters.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 工单地址
 */
public class Address implements Serializable {
    private String province;
    private String city;
    private String county;
    private String detail;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getDetail() {
        return detail;
    }
}
