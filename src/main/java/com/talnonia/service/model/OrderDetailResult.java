/*
 * Wraps the single Order returned for an order detail.
 */
package com.talnonia.service.model;

/**
 * 工单详情
 */
public class OrderDetailResult {
    private Order order;

    public Order getOrder() {
        return order;
    }
}
