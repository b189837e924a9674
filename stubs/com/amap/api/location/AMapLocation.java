/*
 * Stand-in for AMap's location result (com.amap.api.location.AMapLocation): an
 * android.location.Location plus an error code (0 = a good fix) and the address fields that
 * AMapLocationClient fills from android.location.Geocoder. Text fields are "" when unknown.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private final String cityCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = nz(errorInfo);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = nz(province);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = nz(city);
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = nz(district);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = nz(address);
    }

    /** AMap's city (telephone area) code; android.location.Geocoder has none, so it stays "". */
    public String getCityCode() {
        return cityCode;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
