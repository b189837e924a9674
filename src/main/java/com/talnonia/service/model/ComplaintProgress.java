/*
 * Records one step in handling a complaint as String fields with plain accessors. It holds the
 * complaint and order the step belongs to, who created it and when, and its text and images.
 */
package com.talnonia.service.model;

public class ComplaintProgress {

    /**
     * complaintid and orderid are separate links, and nothing checks that this order matches the
     * complaint's own order.
     */
    private String complaintid;
    /**
     * complaintprocessimgs is one String, and any list inside it is parsed outside this class.
     */
    private String complaintprocessimgs;
    private String complaintprocessinfo;
    private String createid;
    private String creater;
    /**
     * createtime is unparsed text, so ordering entries by it is only right if the text sorts in
     * time order.
     */
    private String createtime;
    private String id;
    private String orderid;

    public String getComplaintid() {
        return complaintid;
    }

    public String getComplaintprocessimgs() {
        return complaintprocessimgs;
    }

    public String getComplaintprocessinfo() {
        return complaintprocessinfo;
    }

    public String getCreateid() {
        return createid;
    }

    public String getCreater() {
        return creater;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setComplaintid(String complaintid) {
        this.complaintid = complaintid;
    }

    public void setComplaintprocessimgs(String complaintprocessimgs) {
        this.complaintprocessimgs = complaintprocessimgs;
    }

    public void setComplaintprocessinfo(String complaintprocessinfo) {
        this.complaintprocessinfo = complaintprocessinfo;
    }

    public void setCreateid(String createid) {
        this.createid = createid;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
