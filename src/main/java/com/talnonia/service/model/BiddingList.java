/*
 * Holds one bid as string fields that link it to an order through orderid and to facilitatorid,
 * with the offered amount in bidcharge; it has only getters and setters.
 */
package com.talnonia.service.model;

public class BiddingList {
    /**
     * id : e8c0578c38bc4b6c9bdfc6721fdffacd
     * orderid : a5a133471da44ce298ad4cdb6d688a0e
     * facilitatorid : 99ab4838df4446cbaef7173f219ecffd
     * bidcharge : 70.0
     */

    private String id;
    private String orderid;
    /**
     * euserid has no sample in the comment above and, like the other fields, stays null until
     * setEuserid is called.
     */
    private String euserid;
    private String facilitatorid;
    /**
     * bidcharge is text such as 70.0, so comparing two bids means parsing both first.
     */
    private String bidcharge;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setEuserid(String euserid) {
        this.euserid = euserid;
    }

    public void setFacilitatorid(String facilitatorid) {
        this.facilitatorid = facilitatorid;
    }

    public void setBidcharge(String bidcharge) {
        this.bidcharge = bidcharge;
    }

    public String getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getEuserid() {
        return euserid;
    }

    public String getFacilitatorid() {
        return facilitatorid;
    }

    public String getBidcharge() {
        return bidcharge;
    }
}
