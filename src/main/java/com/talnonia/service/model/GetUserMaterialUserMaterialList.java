/*
 * Serializable stock line for a worker: one Material and how many are held. count defaults to 0.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 师傅库存材料: 材料和数量
 */
public class GetUserMaterialUserMaterialList implements Serializable {
    private Material material;
    private int count;

    public Material getMaterial() {
        return material;
    }

    public int getCount() {
        return count;
    }
}
