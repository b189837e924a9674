/*
 * Serializable pair of a Material used on an order and its count.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 工单使用的材料和数量
 */
public class OrderMaterial implements Serializable {
    private Material material;
    private int count;

    public Material getMaterial() {
        return material;
    }

    public int getCount() {
        return count;
    }
}
