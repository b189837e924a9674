/*
 * Groups a material amount kept as text with two lists, one of OrderServiceDetails and one of
 * SpecialService; the lists are stored by reference and may be null.
 */
package com.talnonia.service.model;

import java.util.List;

/**
 * 描述：服务费,材料费
 */

public class ProfitDetail {
    /**
     * The material amount is not added to the service lists; no total is computed here.
     */
    private String material;//材料费
    private List<OrderServiceDetails> orderServiceDetails;
    private List<SpecialService> specialService;

    public String getMaterial() {
        return material;
    }

    public List<OrderServiceDetails> getOrderServiceDetails() {
        return orderServiceDetails;
    }

    public List<SpecialService> getSpecialService() {
        return specialService;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setOrderServiceDetails(List<OrderServiceDetails> orderServiceDetails) {
        this.orderServiceDetails = orderServiceDetails;
    }

    public void setSpecialService(List<SpecialService> specialService) {
        this.specialService = specialService;
    }
}
