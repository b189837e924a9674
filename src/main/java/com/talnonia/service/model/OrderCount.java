/*
 * Carries five independent order counts for a summary view, each set and read through its own
 * getter and setter with no logic between them.
 */
package com.talnonia.service.model;

/**
 * 类的描述：订单统计
 */
public class OrderCount {
    //今日接单数
    private int todayCount;
    //池中未投标订单数
    private  int poolCount;
    //即将逾期订单数
    private int timeOutCount;
    //结算中订单数
    private int settlementCount;
    //已完成订单数
    private int statCount;

    /**
     * Each count is a primitive int, so an unset count reads as 0 rather than null; no setter
     * rejects negative values, and no count is derived from another.
     */
    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public int getPoolCount() {
        return poolCount;
    }

    public void setPoolCount(int poolCount) {
        this.poolCount = poolCount;
    }

    public int getTimeOutCount() {
        return timeOutCount;
    }

    public void setTimeOutCount(int timeOutCount) {
        this.timeOutCount = timeOutCount;
    }

    public int getSettlementCount() {
        return settlementCount;
    }

    public void setSettlementCount(int settlementCount) {
        this.settlementCount = settlementCount;
    }

    public int getStatCount() {
        return statCount;
    }

    public void setStatCount(int statCount) {
        this.statCount = statCount;
    }
}
