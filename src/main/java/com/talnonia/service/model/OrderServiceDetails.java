/*
 * Holds one service detail line as four strings: a number, a service name, a charge amount in sum
 * and a tip, each exposed through a plain getter and setter.
 */
package com.talnonia.service.model;

public class OrderServiceDetails {
    private String number;//标识
    private String servicename;//名字
    /**
     * The charge is text; no parsing or rounding happens here.
     */
    private String sum;//服务费
    private String tip;//提示

    public String getNumber() {
        return number;
    }

    public String getServicename() {
        return servicename;
    }

    public String getSum() {
        return sum;
    }

    public String getTip() {
        return tip;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
