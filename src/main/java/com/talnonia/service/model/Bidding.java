/*
 * Serializable pair of a bidding User and the price they offered; price is a Double and may be
 * null.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 工单竞价: 竞价人和报价
 */
public class Bidding implements Serializable {
    private User user;
    private Double price;

    public User getUser() {
        return user;
    }

    public Double getPrice() {
        return price;
    }
}
