/*
 * Holds the full view of one complaint as String fields with a getter and setter each and no
 * logic. It mixes complaint data (type, state, content, feedback, images, time), the order the
 * complaint concerns (order ids and numbers, product, brand, model, charge) and the people
 * involved (names and phones). Several fields look alike but are stored independently, so filling
 * one never fills its neighbour.
 */
package com.talnonia.service.model;

public class ComplaintDetail {

    /**
     * backimg and backingimg are separate fields with separate accessors, so setting one leaves
     * the other null.
     */
    private String backimg;
    private String backingimg;
    private String bctypename;
    private String beicomplaintstype;
    /**
     * Nothing ties bname to bphone. The same holds for username and usertel, and for the
     * standalone phone field.
     */
    private String bname;
    private String bphone;
    private String brandname;
    /**
     * complaintstate and complaintype are free text. Any value, including null, is stored
     * unchecked, and comparisons must use equals.
     */
    private String complaintstate;
    private String complaintype;
    /**
     * conent, conentfeedback and conentfeedbacking are three separate texts, and this class never
     * copies one into another.
     */
    private String conent;
    private String conentfeedback;
    private String conentfeedbacking;
    /**
     * demanddate, ordercreatetime and plaintstime are unparsed Strings. Sorting by them is only
     * right if their text sorts in date order.
     */
    private String demanddate;
    private String id;
    /**
     * machinemodel, brandname and productinfo are kept apart, with no check that they agree.
     */
    private String machinemodel;
    private String ordercreatetime;
    /**
     * orderid and orderinfoid are distinct fields, so reading one when only the other was set
     * returns null.
     */
    private String orderid;
    private String orderinfoid;
    /**
     * ordernum and ordernumber are also stored apart, and getOrdernum and getOrdernumber each
     * return only their own field.
     */
    private String ordernum;
    private String ordernumber;
    private String phone;
    /**
     * plaintsimg, like backimg and backingimg, is a single String, and any structure inside it is
     * interpreted outside this class.
     */
    private String plaintsimg;
    private String plaintstime;
    /**
     * problemid and problemname mirror the two fields of ComplaintProblem but have no link to any
     * ComplaintProblem instance. Setting one object never updates the other.
     */
    private String problemid;
    private String problemname;
    private String productinfo;
    private String servername;
    /**
     * servicecharge is text, so arithmetic needs parsing first. A null or non-numeric charge fails
     * at that parse, not here.
     */
    private String servicecharge;
    private String tfname;
    private String username;
    private String usertel;

    public String getBackimg() {
        return backimg;
    }

    public String getBackingimg() {
        return backingimg;
    }

    public String getBctypename() {
        return bctypename;
    }

    public String getBeicomplaintstype() {
        return beicomplaintstype;
    }

    public String getBname() {
        return bname;
    }

    public String getBphone() {
        return bphone;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getComplaintstate() {
        return complaintstate;
    }

    public String getComplaintype() {
        return complaintype;
    }

    public String getConent() {
        return conent;
    }

    public String getConentfeedback() {
        return conentfeedback;
    }

    public String getConentfeedbacking() {
        return conentfeedbacking;
    }

    public String getDemanddate() {
        return demanddate;
    }

    public String getId() {
        return id;
    }

    public String getMachinemodel() {
        return machinemodel;
    }

    public String getOrdercreatetime() {
        return ordercreatetime;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrderinfoid() {
        return orderinfoid;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlaintsimg() {
        return plaintsimg;
    }

    public String getPlaintstime() {
        return plaintstime;
    }

    public String getProblemid() {
        return problemid;
    }

    public String getProblemname() {
        return problemname;
    }

    public String getProductinfo() {
        return productinfo;
    }

    public String getServername() {
        return servername;
    }

    public String getServicecharge() {
        return servicecharge;
    }

    public String getTfname() {
        return tfname;
    }

    public String getUsername() {
        return username;
    }

    public String getUsertel() {
        return usertel;
    }

    public void setBackimg(String backimg) {
        this.backimg = backimg;
    }

    public void setBackingimg(String backingimg) {
        this.backingimg = backingimg;
    }

    public void setBctypename(String bctypename) {
        this.bctypename = bctypename;
    }

    public void setBeicomplaintstype(String beicomplaintstype) {
        this.beicomplaintstype = beicomplaintstype;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public void setBphone(String bphone) {
        this.bphone = bphone;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public void setComplaintstate(String complaintstate) {
        this.complaintstate = complaintstate;
    }

    public void setComplaintype(String complaintype) {
        this.complaintype = complaintype;
    }

    public void setConent(String conent) {
        this.conent = conent;
    }

    public void setConentfeedback(String conentfeedback) {
        this.conentfeedback = conentfeedback;
    }

    public void setConentfeedbacking(String conentfeedbacking) {
        this.conentfeedbacking = conentfeedbacking;
    }

    public void setDemanddate(String demanddate) {
        this.demanddate = demanddate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMachinemodel(String machinemodel) {
        this.machinemodel = machinemodel;
    }

    public void setOrdercreatetime(String ordercreatetime) {
        this.ordercreatetime = ordercreatetime;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrderinfoid(String orderinfoid) {
        this.orderinfoid = orderinfoid;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlaintsimg(String plaintsimg) {
        this.plaintsimg = plaintsimg;
    }

    public void setPlaintstime(String plaintstime) {
        this.plaintstime = plaintstime;
    }

    public void setProblemid(String problemid) {
        this.problemid = problemid;
    }

    public void setProblemname(String problemname) {
        this.problemname = problemname;
    }

    public void setProductinfo(String productinfo) {
        this.productinfo = productinfo;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setServicecharge(String servicecharge) {
        this.servicecharge = servicecharge;
    }

    public void setTfname(String tfname) {
        this.tfname = tfname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsertel(String usertel) {
        this.usertel = usertel;
    }
}
