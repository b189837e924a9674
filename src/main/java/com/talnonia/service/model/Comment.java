/*
 * Holds one rating record as String fields with a getter and setter each and no logic. It pairs
 * the rater (rateuserid, rateusername) with the rated party (ratetouserid, ratetousername) for a
 * given orderid. Every value, including the numeric-looking scores and the type and validity
 * codes, is kept as text, so meaning is applied by whoever reads the object.
 */
package com.talnonia.service.model;

public class Comment {

    /**
     * id  评价ID
     * orderid 订单ID
     * rateuserid  评价人ID
     * rateusername    评价人姓名
     * ratetype    评价类型：1客户-->技师；2 技师-->客户
     * ratetouserid  被评价人
     * ratetousername  被评价人姓名
     * qualityscore    客户-->技师 质量评分
     * timelinessscore 客户-->技师 时效评分
     * attitudescore   客户-->技师 服务态度评分
     * remark  评价选择备注
     * ratevalid   评价有效性：0-->无效 1-->有效
     * facilitatorid   技师评价上级ID
     * createdate  创建时间
     */

    private String attitudescore;
    /**
     * createdate is raw text that nothing here parses or orders.
     */
    private String createdate;
    private String facilitatorid;
    /**
     * id and orderid are separate fields, and nothing here stops two ratings from sharing one
     * orderid.
     */
    private String id;
    private String orderid;
    /**
     * Scores are Strings, so averaging them needs parsing first. Integer.parseInt throws
     * NumberFormatException on a null or blank score, so unset scores must be filtered out
     * beforehand.
     */
    private String qualityscore;
    private String ratetouserid;
    private String ratetousername;
    /**
     * ratetype must be compared as text, e.g. "1".equals(getRatetype()). An int comparison will
     * not compile, and == on Strings tests identity rather than content.
     */
    private String ratetype;
    private String rateuserid;
    private String rateusername;
    /**
     * ratevalid follows the same text rule. "0" and "1" are Strings, and an unset value is null
     * rather than either code.
     */
    private String ratevalid;
    private String remark;
    private String timelinessscore;

    public String getAttitudescore() {
        return attitudescore;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getFacilitatorid() {
        return facilitatorid;
    }

    public String getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getQualityscore() {
        return qualityscore;
    }

    public String getRatetouserid() {
        return ratetouserid;
    }

    public String getRatetousername() {
        return ratetousername;
    }

    public String getRatetype() {
        return ratetype;
    }

    public String getRateuserid() {
        return rateuserid;
    }

    public String getRateusername() {
        return rateusername;
    }

    public String getRatevalid() {
        return ratevalid;
    }

    public String getRemark() {
        return remark;
    }

    public String getTimelinessscore() {
        return timelinessscore;
    }

    public void setAttitudescore(String attitudescore) {
        this.attitudescore = attitudescore;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setFacilitatorid(String facilitatorid) {
        this.facilitatorid = facilitatorid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setQualityscore(String qualityscore) {
        this.qualityscore = qualityscore;
    }

    public void setRatetouserid(String ratetouserid) {
        this.ratetouserid = ratetouserid;
    }

    public void setRatetousername(String ratetousername) {
        this.ratetousername = ratetousername;
    }

    public void setRatetype(String ratetype) {
        this.ratetype = ratetype;
    }

    public void setRateuserid(String rateuserid) {
        this.rateuserid = rateuserid;
    }

    public void setRateusername(String rateusername) {
        this.rateusername = rateusername;
    }

    public void setRatevalid(String ratevalid) {
        this.ratevalid = ratevalid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTimelinessscore(String timelinessscore) {
        this.timelinessscore = timelinessscore;
    }
}
