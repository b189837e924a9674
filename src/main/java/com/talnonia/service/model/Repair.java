/*
 * Serializable repair record for an order, giving its id and the reason as text.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 返修记录 (Order.repair)
 */
public class Repair implements Serializable {
    private String id;
    private String reason;

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }
}
