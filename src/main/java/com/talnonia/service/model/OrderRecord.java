/*
 * Carries one order's record as string fields: ids, an operator, and a time and a remark for each
 * of several stages. Each value is read and written through its own getter and setter, with no
 * checks, parsing or links between fields, so whatever format a caller stores comes back
 * unchanged.
 */
package com.talnonia.service.model;

/**
 * 描述：订单记录
 */

public class OrderRecord {
    /**
     * begintime and robtime are independent fields; setting one leaves the other unchanged, so
     * code reading either one only sees what was stored in that exact field.
     */
    private String begintime;//抢单时间
    /**
     * Likewise, beginremark and robremark are stored separately and are never copied into each
     * other.
     */
    private String beginremark;//抢单备注
    /**
     * changeid and changename are set by separate calls; nothing keeps them in step.
     */
    private String changeid;//转单任务ID
    private String changename;//转单任务
    private String changeremark;//转单备注
    /**
     * Times are kept as strings, not dates, and no format is enforced, so comparing or sorting
     * them requires the caller to know and parse the format that was used.
     */
    private String changetime;//转单时间
    private String confirmremark;//确认服务备注
    private String confirmtime;//确认服务时间
    private String endremark;//完成安装备注
    private String endtime;//完成安装时间
    /**
     * There is no constructor and there are no defaults, so every field starts as null and a
     * getter returns null for any field that was never set.
     */
    private String id;//记录ID
    private String operatorid;//操作用户ID
    private String operatorname;//操作人名
    private String orderid;//订单ID
    private String readyremark;//到达安装点备注
    private String readytime;//到达安装点时间
    private String robremark;//抢单备注
    private String robtime;//抢单时间

    public String getBeginremark() {
        return beginremark;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getChangeid() {
        return changeid;
    }

    public String getChangename() {
        return changename;
    }

    public String getChangeremark() {
        return changeremark;
    }

    public String getChangetime() {
        return changetime;
    }

    public String getConfirmremark() {
        return confirmremark;
    }

    public String getConfirmtime() {
        return confirmtime;
    }

    public String getEndremark() {
        return endremark;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getId() {
        return id;
    }

    public String getOperatorid() {
        return operatorid;
    }

    public String getOperatorname() {
        return operatorname;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getReadyremark() {
        return readyremark;
    }

    public String getReadytime() {
        return readytime;
    }

    public String getRobremark() {
        return robremark;
    }

    public String getRobtime() {
        return robtime;
    }

    public void setBeginremark(String beginremark) {
        this.beginremark = beginremark;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setChangeid(String changeid) {
        this.changeid = changeid;
    }

    public void setChangename(String changename) {
        this.changename = changename;
    }

    public void setChangeremark(String changeremark) {
        this.changeremark = changeremark;
    }

    public void setChangetime(String changetime) {
        this.changetime = changetime;
    }

    public void setConfirmremark(String confirmremark) {
        this.confirmremark = confirmremark;
    }

    public void setConfirmtime(String confirmtime) {
        this.confirmtime = confirmtime;
    }

    public void setEndremark(String endremark) {
        this.endremark = endremark;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    public void setOperatorname(String operatorname) {
        this.operatorname = operatorname;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setReadyremark(String readyremark) {
        this.readyremark = readyremark;
    }

    public void setReadytime(String readytime) {
        this.readytime = readytime;
    }

    public void setRobremark(String robremark) {
        this.robremark = robremark;
    }

    public void setRobtime(String robtime) {
        this.robtime = robtime;
    }
}
