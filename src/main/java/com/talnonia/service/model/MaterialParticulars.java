/*
 * Holds one priced material item with a count, a unit price, a total price, a name, a standard and
 * a flag, using int and double fields that default to 0 and 0.0 when unset.
 */
package com.talnonia.service.model;

public class MaterialParticulars {

    /**
     * count : 2
     * countPrice : 200.0
     * del_flag : 1
     * name : 压缩机
     * price : 100.0
     * standard : 窗式
     */

    private int count;
    /**
     * countPrice is stored, not computed: in the sample above it equals count times price (2 ×
     * 100.0 = 200.0), but nothing here keeps that true after setCount or setPrice.
     */
    private double countPrice;
    private int del_flag;
    private String name;
    private double price;
    private String standard;

    public int getCount() {
        return count;
    }

    public double getCountPrice() {
        return countPrice;
    }

    public int getDel_flag() {
        return del_flag;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getStandard() {
        return standard;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountPrice(double countPrice) {
        this.countPrice = countPrice;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }
}
