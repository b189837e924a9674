/*
 * Plain Serializable bean for one additional fee item, with id, product id, name, fee and count,
 * each read and written through a getter and setter.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 附加费用项 (id, product_id, name, fee, count); carried in StuffBill.additional_list, so Serializable.
 */
public class Additional implements Serializable {
    private int id;
    private int product_id;
    private String name;
    /**
     * fee and count are primitives, so an item whose values were never set reads as 0.0 and 0, not
     * null.
     */
    private double fee;
    private int count;

    public int getId() {
        return id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public double getFee() {
        return fee;
    }

    public int getCount() {
        return count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
