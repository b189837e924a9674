/*
 * Serializable material record with text id, name, category and standard, plus a nullable Double
 * price. Here category is a plain String, not a Category object.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 材料: 名称, 分类, 规格, 价格
 */
public class Material implements Serializable {
    private String id;
    private String name;
    private String category;
    private String standard;
    private Double price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getStandard() {
        return standard;
    }

    public Double getPrice() {
        return price;
    }
}
