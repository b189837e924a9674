/*
 * Holds one order record as 37 private String fields, each read and written only through its own
 * public getter and setter, with no constructor arguments, validation or derived values. An
 * instance starts with every field null and changes only when a setter is called; any value,
 * including null or an empty string, is stored as given. Callers that need numbers, dates or flags
 * from these strings must parse them themselves.
 */
package com.talnonia.service.model;

public class userOrderInfo {
    /**
     * Every field is a String, so even values named like coordinates, dates, ids or statuses keep
     * whatever text the source supplied: "30.5" stays the text "30.5" rather than a number.
     */
    private String accountingmethods;
    private String beginaddress;
    /**
     * beginlat and beginlng are separate strings with nothing tying them together, so one can be
     * set while the other stays null.
     */
    private String beginlat;
    private String beginlng;
    /**
     * changedate, createtime and demanddate are plain text with no imposed format, so comparing
     * two of them as strings orders them correctly only if every writer used the same fixed-width
     * layout.
     */
    private String changedate;
    private String city;
    private String createtime;
    private String dealerid;
    private String dealername;
    private String demanddate;
    private String endaddress;
    private String endlat;
    private String endlng;
    private String faultremark;
    /**
     * id, orderid, ordernumber and workordernumber are four independent fields; setting one never
     * fills or checks another.
     */
    private String id;
    private String machinecode;
    private String materialsett;
    private String orderchannel;
    private String orderid;
    private String ordernumber;
    private String ordersource;
    /**
     * orderstatus is free text rather than an enum, so the class accepts any status value, with no
     * check against a fixed set.
     */
    private String orderstatus;
    private String pricetype;
    private String province;
    private String reassignment;
    private String region;
    private String salesmenid;
    private String salesmenname;
    private String settlement;
    private String skill;
    private String sparetel;
    private String specialsett;
    private String sproviderid;
    private String userid;
    private String username;
    private String usertel;
    private String workordernumber;

    /**
     * Getters return the stored reference itself, so a never-set field comes back as null and
     * callers must null-check before calling String methods on it.
     */
    public String getAccountingmethods() {
        return this.accountingmethods;
    }

    public String getBeginaddress() {
        return this.beginaddress;
    }

    /**
     * Returns the raw text; a caller wanting a number parses it, e.g. Double.parseDouble("30.5")
     * gives 30.5, while null or "" would throw at that parse.
     */
    public String getBeginlat() {
        return this.beginlat;
    }

    public String getBeginlng() {
        return this.beginlng;
    }

    public String getChangedate() {
        return this.changedate;
    }

    public String getCity() {
        return this.city;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public String getDealerid() {
        return this.dealerid;
    }

    public String getDealername() {
        return this.dealername;
    }

    public String getDemanddate() {
        return this.demanddate;
    }

    public String getEndaddress() {
        return this.endaddress;
    }

    public String getEndlat() {
        return this.endlat;
    }

    public String getEndlng() {
        return this.endlng;
    }

    public String getFaultremark() {
        return this.faultremark;
    }

    /**
     * getId reads the id field only; it does not fall back to orderid or any other identifier when
     * id is null.
     */
    public String getId() {
        return this.id;
    }

    public String getMachinecode() {
        return this.machinecode;
    }

    public String getMaterialsett() {
        return this.materialsett;
    }

    public String getOrderchannel() {
        return this.orderchannel;
    }

    public String getOrderid() {
        return this.orderid;
    }

    public String getOrdernumber() {
        return this.ordernumber;
    }

    public String getOrdersource() {
        return this.ordersource;
    }

    public String getOrderstatus() {
        return this.orderstatus;
    }

    public String getPricetype() {
        return this.pricetype;
    }

    public String getProvince() {
        return this.province;
    }

    public String getReassignment() {
        return this.reassignment;
    }

    public String getRegion() {
        return this.region;
    }

    public String getSalesmenid() {
        return this.salesmenid;
    }

    public String getSalesmenname() {
        return this.salesmenname;
    }

    public String getSettlement() {
        return this.settlement;
    }

    public String getSkill() {
        return this.skill;
    }

    public String getSparetel() {
        return this.sparetel;
    }

    public String getSpecialsett() {
        return this.specialsett;
    }

    public String getSproviderid() {
        return this.sproviderid;
    }

    public String getUserid() {
        return this.userid;
    }

    public String getUsername() {
        return this.username;
    }

    public String getUsertel() {
        return this.usertel;
    }

    public String getWorkordernumber() {
        return this.workordernumber;
    }

    /**
     * Each setter overwrites its field unconditionally; calling it twice keeps only the last
     * value, and passing null clears the field.
     */
    public void setAccountingmethods(String accountingmethods) {
        this.accountingmethods = accountingmethods;
    }

    public void setBeginaddress(String beginaddress) {
        this.beginaddress = beginaddress;
    }

    /**
     * No trimming or format check happens here, so a value such as " 30.5 " is stored with its
     * spaces.
     */
    public void setBeginlat(String beginlat) {
        this.beginlat = beginlat;
    }

    public void setBeginlng(String beginlng) {
        this.beginlng = beginlng;
    }

    public void setChangedate(String changedate) {
        this.changedate = changedate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDealerid(String dealerid) {
        this.dealerid = dealerid;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public void setDemanddate(String demanddate) {
        this.demanddate = demanddate;
    }

    public void setEndaddress(String endaddress) {
        this.endaddress = endaddress;
    }

    public void setEndlat(String endlat) {
        this.endlat = endlat;
    }

    public void setEndlng(String endlng) {
        this.endlng = endlng;
    }

    public void setFaultremark(String faultremark) {
        this.faultremark = faultremark;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMachinecode(String machinecode) {
        this.machinecode = machinecode;
    }

    public void setMaterialsett(String materialsett) {
        this.materialsett = materialsett;
    }

    public void setOrderchannel(String orderchannel) {
        this.orderchannel = orderchannel;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * ordernumber and workordernumber each have their own setter, so keeping them consistent is up
     * to the caller.
     */
    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public void setOrdersource(String ordersource) {
        this.ordersource = ordersource;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReassignment(String reassignment) {
        this.reassignment = reassignment;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSalesmenid(String salesmenid) {
        this.salesmenid = salesmenid;
    }

    public void setSalesmenname(String salesmenname) {
        this.salesmenname = salesmenname;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setSparetel(String sparetel) {
        this.sparetel = sparetel;
    }

    public void setSpecialsett(String specialsett) {
        this.specialsett = specialsett;
    }

    public void setSproviderid(String sproviderid) {
        this.sproviderid = sproviderid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsertel(String usertel) {
        this.usertel = usertel;
    }

    /**
     * Last of the 37 setters; there is no equals, hashCode or toString override, so two instances
     * with identical field values are still different objects to both == and equals.
     */
    public void setWorkordernumber(String workordernumber) {
        this.workordernumber = workordernumber;
    }
}
