/*
 * Serializable, settable material category with a text id and a name; because the id is a String,
 * compare ids with equals.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 材料分类; held in ProjectList, so Serializable.
 */
public class Category implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
