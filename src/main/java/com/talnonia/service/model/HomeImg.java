/*
 * Describes one home image entry: an id, a project field, an image list, and an image id with its
 * URL, all stored as Strings with plain accessors that pass values through unchanged.
 */
package com.talnonia.service.model;

public class HomeImg {

    private String appproject;
    private String id;
    /**
     * imgList is a single String, not a collection; any splitting into several images happens
     * outside this class.
     */
    private String imgList;
    private String sowingmapimgid;
    private String sowingmapimgurl;

    public String getAppproject() {
        return appproject;
    }

    public String getId() {
        return id;
    }

    public String getImgList() {
        return imgList;
    }

    public String getSowingmapimgid() {
        return sowingmapimgid;
    }

    public String getSowingmapimgurl() {
        return sowingmapimgurl;
    }

    public void setAppproject(String appproject) {
        this.appproject = appproject;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public void setSowingmapimgid(String sowingmapimgid) {
        this.sowingmapimgid = sowingmapimgid;
    }

    public void setSowingmapimgurl(String sowingmapimgurl) {
        this.sowingmapimgurl = sowingmapimgurl;
    }
}
