/*
 * Serializable wrapper for one list of Category; serializing it works only when the stored list
 * and every element in it are serializable.
 */
package com.talnonia.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：项目产品种类
 */

public class ProjectList implements Serializable {
    private List<Category> productList;

    public List<Category> getProductList() {
        return productList;
    }

    public void setProductList(List<Category> productList) {
        this.productList = productList;
    }
}
