/*
 * Describes one material line: a name, a quantity, a total and a unit price, all kept as Strings.
 */
package com.talnonia.service.model;

public class MaterialDetail {
    private String materialname;
    /**
     * number, unitPrice and sum are separate text fields; the class does not compute sum from
     * number times unitPrice, so a caller setting one must keep the others consistent itself.
     */
    private String number;
    private String sum;
    private String unitPrice;

    public String getMaterialname() {
        return materialname;
    }

    public String getNumber() {
        return number;
    }

    public String getSum() {
        return sum;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setMaterialname(String materialname) {
        this.materialname = materialname;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
