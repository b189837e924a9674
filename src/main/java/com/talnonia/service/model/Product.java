/*
 * Serializable product on an order, with category, service, brand, standard and model as text.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 工单产品
 */
public class Product implements Serializable {
    private String category;
    private String service;
    /**
     * setupPrice is a nullable Double, so check it for null before unboxing.
     */
    private Double setupPrice;
    private String brand;
    private String standard;
    private String model;

    public String getCategory() {
        return category;
    }

    public String getService() {
        return service;
    }

    public Double getSetupPrice() {
        return setupPrice;
    }

    public String getBrand() {
        return brand;
    }

    public String getStandard() {
        return standard;
    }

    public String getModel() {
        return model;
    }
}
