/*
 * Holds one material purchase record: a row id, a material id and code, a model, name, standard
 * and unit, and public and received price and amount fields. The two numeric ids are ints that
 * default to 0, while every other field is a String that stays null until set; the accessors pass
 * values through unchanged.
 */
package com.talnonia.service.model;

public class MaterialPurchase {
    /**
     * id and material_id are separate ints, and a 0 may mean either an unset field or a real id of
     * 0, since the class cannot tell the two apart.
     */
    private int id;
    private String material_code;
    private int material_id;
    private String material_model;
    private String material_name;
    private String material_standard;
    private String measure_unit;
    private String public_price;
    /**
     * receive_amount, receive_price and public_price are text; nothing derives a total from amount
     * and price, and callers must parse them before arithmetic, where null or non-numeric text
     * fails.
     */
    private String receive_amount;
    /**
     * receive_id is a String while id and material_id are ints, so comparing it with them needs an
     * explicit conversion.
     */
    private String receive_id;
    private String receive_price;

    public int getId() {
        return id;
    }

    public String getMaterial_code() {
        return material_code;
    }

    public int getMaterial_id() {
        return material_id;
    }

    public String getMaterial_model() {
        return material_model;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public String getMaterial_standard() {
        return material_standard;
    }

    public String getMeasure_unit() {
        return measure_unit;
    }

    public String getPublic_price() {
        return public_price;
    }

    public String getReceive_amount() {
        return receive_amount;
    }

    public String getReceive_id() {
        return receive_id;
    }

    public String getReceive_price() {
        return receive_price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaterial_code(String material_code) {
        this.material_code = material_code;
    }

    public void setMaterial_id(int material_id) {
        this.material_id = material_id;
    }

    public void setMaterial_model(String material_model) {
        this.material_model = material_model;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public void setMaterial_standard(String material_standard) {
        this.material_standard = material_standard;
    }

    public void setMeasure_unit(String measure_unit) {
        this.measure_unit = measure_unit;
    }

    public void setPublic_price(String public_price) {
        this.public_price = public_price;
    }

    public void setReceive_amount(String receive_amount) {
        this.receive_amount = receive_amount;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    public void setReceive_price(String receive_price) {
        this.receive_price = receive_price;
    }
}
