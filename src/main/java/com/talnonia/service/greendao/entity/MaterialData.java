/*
 * Holds one material line, both for local storage and for passing between screens. Each field maps
 * to a column of the entity's table, and the wrapper types let any of them, the key included, be
 * null.
 */
package com.talnonia.service.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 购物车中的一种材料 (本地表 MATERIAL_DATA); id is the material id.
 * Serializable, because the picked lines are passed on in an Intent.
 */
@Entity
public class MaterialData implements Serializable {
    /**
     * Fixed so that a serialized instance still reads back after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Because this is the key, no two rows can share an id, so storing the same material again
     * means updating the existing row.
     */
    @Id
    private Long id;
    private String material_name;
    private Double public_price;
    /**
     * Unlike public_price, this is text, so it has to be parsed before any arithmetic.
     */
    private String receive_price;
    /**
     * May be null; unboxing it into an int throws NullPointerException.
     */
    private Integer apply_amount;

    public MaterialData(Long id, String material_name, Double public_price,
            String receive_price, Integer apply_amount) {
        this.id = id;
        this.material_name = material_name;
        this.public_price = public_price;
        this.receive_price = receive_price;
        this.apply_amount = apply_amount;
    }

    public MaterialData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMaterial_name() {
        return this.material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public Double getPublic_price() {
        return this.public_price;
    }

    public void setPublic_price(Double public_price) {
        this.public_price = public_price;
    }

    public String getReceive_price() {
        return this.receive_price;
    }

    public void setReceive_price(String receive_price) {
        this.receive_price = receive_price;
    }

    public Integer getApply_amount() {
        return this.apply_amount;
    }

    public void setApply_amount(Integer apply_amount) {
        this.apply_amount = apply_amount;
    }
}
