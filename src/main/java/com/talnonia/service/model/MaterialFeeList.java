/*
 * Holds one material fee entry with its type, material and product ids, a name, a unit, a
 * quantity, and both a purchase and a selling price, all as Strings with plain accessors and no
 * checks.
 */
package com.talnonia.service.model;

public class MaterialFeeList {
    /**
     * detailtype is an opaque String; the class defines no allowed values, so whatever the caller
     * sets is returned unchanged.
     */
    private String detailtype;
    private String materialid;
    private String materialname;//品牌型号名字
    private String measureunit;//单位名字ID
    private String number;
    private String productid;//产品名字ID
    /**
     * purchaseprice and sellingprice are stored independently as text; no margin or total is
     * derived here, and both must be parsed before any arithmetic.
     */
    private String purchaseprice;
    private String sellingprice;

    public String getDetailtype() {
        return detailtype;
    }

    public String getMaterialid() {
        return materialid;
    }

    public String getMaterialname() {
        return materialname;
    }

    public String getMeasureunit() {
        return measureunit;
    }

    public String getNumber() {
        return number;
    }

    public String getProductid() {
        return productid;
    }

    public String getPurchaseprice() {
        return purchaseprice;
    }

    public String getSellingprice() {
        return sellingprice;
    }

    public void setDetailtype(String detailtype) {
        this.detailtype = detailtype;
    }

    public void setMaterialid(String materialid) {
        this.materialid = materialid;
    }

    public void setMaterialname(String materialname) {
        this.materialname = materialname;
    }

    public void setMeasureunit(String measureunit) {
        this.measureunit = measureunit;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setPurchaseprice(String purchaseprice) {
        this.purchaseprice = purchaseprice;
    }

    public void setSellingprice(String sellingprice) {
        this.sellingprice = sellingprice;
    }
}
