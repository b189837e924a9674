/*
 * Holds the list of Material objects, which its getter returns as is.
 */
package com.talnonia.service.model;

import java.util.List;

/**
 * 材料列表
 */
public class MaterialListResult {
    private List<Material> materialList;

    public List<Material> getMaterialList() {
        return materialList;
    }
}
