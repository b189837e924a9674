/*
 * Bundles five string values for one service line (a number, product and service names, a charge
 * and a tip) behind plain getters and setters with no validation.
 */
package com.talnonia.service.model;

public class OrderServerInfo {
    private String number;
    private String productname;//名字
    private String servername;//名字
    /**
     * The charge is held as text and nothing here parses it, so summing charges needs a conversion
     * by the caller, which can fail on non-numeric input.
     */
    private String servicecharge;//服务费
    private String tip;//提示

    public String getNumber() {
        return number;
    }

    public String getProductname() {
        return productname;
    }

    public String getServername() {
        return servername;
    }

    public String getServicecharge() {
        return servicecharge;
    }

    public String getTip() {
        return tip;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setServicecharge(String servicecharge) {
        this.servicecharge = servicecharge;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
