/*
 * Represents one detail line of an order as a serializable bean whose fourteen fields are all
 * Strings, including ids that link it to an order, product, material and service. Numeric-looking
 * values such as number, purchaseprice, sellingprice and sum are kept as text, so parsing and
 * validation fall to whoever reads them. Each field has only a plain getter and setter.
 */
package com.talnonia.service.model;

import java.io.Serializable;

public class OrderDetailList implements Serializable {
    private String  id;
    private String  incomeratio;
    /**
     * ispurchase is a String, not a boolean, so any value, including null or empty, can be stored,
     * and the reader decides what counts as set.
     */
    private String  ispurchase;
    private String  materialid;
    private String  materialname;
    private String  measureunit;
    private String  number;
    private String  orderid;
    private String  productid;
    /**
     * Prices are text, so comparing them as Strings differs from comparing them as numbers: "9.00"
     * sorts after "12.50" as text although it is smaller.
     */
    private String  purchaseprice;
    private String  sellingprice;
    private String  detailtype;
    private String  serviceid;
    /**
     * sum is stored, not computed: with number "3" and sellingprice "10.00", getSum still returns
     * whatever setSum received, not "30.00".
     */
    private String  sum;

    public String getDetailtype() {
        return detailtype;
    }

    public void setDetailtype(String detailtype) {
        this.detailtype = detailtype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIncomeratio() {
        return incomeratio;
    }

    public void setIncomeratio(String incomeratio) {
        this.incomeratio = incomeratio;
    }

    public String getIspurchase() {
        return ispurchase;
    }

    public void setIspurchase(String ispurchase) {
        this.ispurchase = ispurchase;
    }

    public String getMaterialid() {
        return materialid;
    }

    public void setMaterialid(String materialid) {
        this.materialid = materialid;
    }

    public String getMaterialname() {
        return materialname;
    }

    public void setMaterialname(String materialname) {
        this.materialname = materialname;
    }

    public String getMeasureunit() {
        return measureunit;
    }

    public void setMeasureunit(String measureunit) {
        this.measureunit = measureunit;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getPurchaseprice() {
        return purchaseprice;
    }

    public void setPurchaseprice(String purchaseprice) {
        this.purchaseprice = purchaseprice;
    }

    public String getSellingprice() {
        return sellingprice;
    }

    public void setSellingprice(String sellingprice) {
        this.sellingprice = sellingprice;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
