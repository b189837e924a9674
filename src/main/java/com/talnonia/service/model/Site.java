/*
 * Worker's service site address, given as province, city, area and street address text plus lat
 * and lng coordinates. Every field is read-only through its getter.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 师傅网点地址; passed to EditNetAddressActivity, so Serializable.
 */
public class Site implements Serializable {
    private String id;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * lat and lng are primitive doubles, so a site with no coordinates reads as 0.0, 0.0 rather
     * than null.
     */
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
