/*
 * Carries one guide record that ties brand, category, model, product, standard and service
 * identifiers to their display names, along with contact details, a fee and two tutorial fields.
 * Every field is a String moved through a plain getter and setter pair with no parsing or checks,
 * so any field left unset reads back as null. Unlike some other models in this package it does not
 * implement Serializable.
 */
package com.talnonia.service.model;

public class GuideInfo {
    /**
     * Id and name fields come in pairs (brandid/brandname, categoryid/categoryname,
     * modelid/modelname, productid/productname, serviceid/servicename, standardid/standardname);
     * the class never checks that a pair matches, so setting an id does not update its name.
     */
    private String brandid;
    private String brandname;
    private String categoryid;
    private String categoryname;
    /**
     * createtime is kept as the raw string given to setCreatetime; no date format is imposed or
     * checked.
     */
    private String createtime;
    /**
     * distributoridname is set separately and is never derived from distributorid.
     */
    private String distributorid;//服务商名字ID
    private String distributoridname;
    private String id;
    private String imgtextguidance;//图文教程
    /**
     * linkman and linkmobile are free text; nothing here checks that the mobile field holds a
     * number.
     */
    private String linkman;
    private String linkmobile;
    private String modelid;
    private String modelname;
    private String productid;//products服务商产品名字ID
    private String productname;
    /**
     * servicefee is text, not a number; callers must parse it, and a null or non-numeric value
     * fails at that point rather than here.
     */
    private String servicefee;
    private String serviceid;
    private String servicename;
    private String standardid;
    private String standardname;
    private String titlename;
    private String videoguidance;//视频教程

    public String getBrandid() {
        return brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDistributorid() {
        return distributorid;
    }

    public String getDistributoridname() {
        return distributoridname;
    }

    public String getId() {
        return id;
    }

    public String getImgtextguidance() {
        return imgtextguidance;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkmobile() {
        return linkmobile;
    }

    public String getModelid() {
        return modelid;
    }

    public String getModelname() {
        return modelname;
    }

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getServicefee() {
        return servicefee;
    }

    public String getServiceid() {
        return serviceid;
    }

    public String getServicename() {
        return servicename;
    }

    public String getStandardid() {
        return standardid;
    }

    public String getStandardname() {
        return standardname;
    }

    public String getTitlename() {
        return titlename;
    }

    public String getVideoguidance() {
        return videoguidance;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDistributorid(String distributorid) {
        this.distributorid = distributorid;
    }

    public void setDistributoridname(String distributoridname) {
        this.distributoridname = distributoridname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgtextguidance(String imgtextguidance) {
        this.imgtextguidance = imgtextguidance;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLinkmobile(String linkmobile) {
        this.linkmobile = linkmobile;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setServicefee(String servicefee) {
        this.servicefee = servicefee;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public void setStandardid(String standardid) {
        this.standardid = standardid;
    }

    public void setStandardname(String standardname) {
        this.standardname = standardname;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

    public void setVideoguidance(String videoguidance) {
        this.videoguidance = videoguidance;
    }
}
