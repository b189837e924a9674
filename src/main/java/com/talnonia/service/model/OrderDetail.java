/*
 * Holds one order-related record as flat String fields: its own id, the order's id and number, a
 * total, a date, a user name and begin and end addresses. Every value, the total and the date
 * included, is text, so nothing is parsed, converted or validated here, and unset fields read as
 * null.
 */
package com.talnonia.service.model;

//结算日志
public class OrderDetail {
    private String  id;
    private String  orderid;
    private String  ordernumber;
    /**
     * totalOrder is a String, so a caller summing several records has to parse each one first and
     * decide how to treat empty or null text.
     */
    private String  totalOrder;
    private String  demanddate;
    private String  username;
    private String  beginaddress;
    private String  endaddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getBeginaddress() {
        return beginaddress;
    }

    public void setBeginaddress(String beginaddress) {
        this.beginaddress = beginaddress;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(String totalOrder) {
        this.totalOrder = totalOrder;
    }

    public String getDemanddate() {
        return demanddate;
    }

    public void setDemanddate(String demanddate) {
        this.demanddate = demanddate;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEndaddress() {
        return endaddress;
    }

    public void setEndaddress(String endaddress) {
        this.endaddress = endaddress;
    }
}
