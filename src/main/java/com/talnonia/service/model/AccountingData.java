/*
 * Holds four summary figures as strings with a getter and setter each; nothing here parses them or
 * computes one from another, so a null or non-numeric value passes through unchanged.
 */
package com.talnonia.service.model;

public class AccountingData {
    private String totalOrder;
    private String profit;
    private String cout;
    private String totalMaterial;

    public String getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(String totalOrder) {
        this.totalOrder = totalOrder;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getCout() {
        return cout;
    }

    public void setCout(String cout) {
        this.cout = cout;
    }

    public String getTotalMaterial() {
        return totalMaterial;
    }

    public void setTotalMaterial(String totalMaterial) {
        this.totalMaterial = totalMaterial;
    }
}
