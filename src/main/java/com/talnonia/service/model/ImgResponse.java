/*
 * Carries two image identifiers, imgId and minImgId, as Strings; both stay null unless set, and
 * the class does not relate one to the other.
 */
package com.talnonia.service.model;

public class ImgResponse {

    private String imgId;
    private String minImgId;

    public String getImgId() {
        return imgId;
    }

    public String getMinImgId() {
        return minImgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setMinImgId(String minImgId) {
        this.minImgId = minImgId;
    }
}
