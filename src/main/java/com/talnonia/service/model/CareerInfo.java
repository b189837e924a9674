/*
 * Pairs a category String with a facilitatorid String through plain accessors. Both start null,
 * and this class neither validates them nor relates one to the other.
 */
package com.talnonia.service.model;

public class CareerInfo {

    private String category;
    private String facilitatorid;

    public String getCategory() {
        return category;
    }

    public String getFacilitatorid() {
        return facilitatorid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFacilitatorid(String facilitatorid) {
        this.facilitatorid = facilitatorid;
    }
}
