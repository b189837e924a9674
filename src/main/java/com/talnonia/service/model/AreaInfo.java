/*
 * Holds one location as name and id pairs for three levels plus levelname, all plain strings with
 * accessors and no check that a name matches its id.
 */
package com.talnonia.service.model;

public class AreaInfo {
    /**
     * area : 安源区
     * city : 新余市
     * areaId : 4807
     * cityId : 4306
     * provice : 湖南省
     * proviceId : 290
     * levelname : 默认
     */

    private String area;
    private String city;
    /**
     * Ids such as areaId are strings, not numbers, so they compare with equals and sort as text.
     */
    private String areaId;
    private String cityId;
    private String provice;
    private String proviceId;
    private String levelname;

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public void setProviceId(String proviceId) {
        this.proviceId = proviceId;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getProvice() {
        return provice;
    }

    public String getProviceId() {
        return proviceId;
    }

    public String getLevelname() {
        return levelname;
    }
}
