/*
 * Holds one amount, activitymoney, as a String that callers must parse before using it as a
 * number.
 */
package com.talnonia.service.model;

public class IsCompensation {
    private String activitymoney;

    public String getActivitymoney() {
        return activitymoney;
    }

    public void setActivitymoney(String activitymoney) {
        this.activitymoney = activitymoney;
    }
}
