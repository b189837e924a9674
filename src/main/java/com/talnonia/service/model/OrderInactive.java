/*
 * Stores nine String fields, among them image references, notes and an instructions text, in a
 * serializable bean with one getter and setter per field and no other behaviour. OrderDetails
 * keeps one instance as a nested member, reached through getOrderInactive.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 服务后填写的相关信息
 */

public class OrderInactive implements Serializable {

    /**
     * Every field is free-form text, including imgids, which is one string rather than a list. No
     * setter checks for null or empty values.
     */
    private String   imgids;
    private String  affirm;
    /**
     * istrue is text rather than a boolean, so callers compare String values and have to handle
     * null when it is unset.
     */
    private String  istrue;
    private String  ordernote;
    private String  reconditionresult;
    private String  speechremarks;
    /**
     * begimg and endimg are separate Strings from imgids; setting any one of the three leaves the
     * others unchanged.
     */
    private String  begimg;
    private String  endimg;
    /**
     * 申请说明
     */
    private String instructions;

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getAffirm() {
        return affirm;
    }

    public void setAffirm(String affirm) {
        this.affirm = affirm;
    }

    public String getIstrue() {
        return istrue;
    }

    public void setIstrue(String istrue) {
        this.istrue = istrue;
    }

    public String getOrdernote() {
        return ordernote;
    }

    public void setOrdernote(String ordernote) {
        this.ordernote = ordernote;
    }

    public String getReconditionresult() {
        return reconditionresult;
    }

    public void setReconditionresult(String reconditionresult) {
        this.reconditionresult = reconditionresult;
    }

    public String getSpeechremarks() {
        return speechremarks;
    }

    public void setSpeechremarks(String speechremarks) {
        this.speechremarks = speechremarks;
    }

    public String getBegimg() {
        return begimg;
    }

    public void setBegimg(String begimg) {
        this.begimg = begimg;
    }

    public String getEndimg() {
        return endimg;
    }

    public void setEndimg(String endimg) {
        this.endimg = endimg;
    }

    public String getImgids() {
        return imgids;
    }

    public void setImgids(String imgids) {
        this.imgids = imgids;
    }




}
