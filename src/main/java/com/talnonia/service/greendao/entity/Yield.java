/*
 * Holds one locally stored row of ratios, all kept as text. There are three value and type pairs
 * (mpercent and mpercenttype, spercent and spercenttype, tspercent and tspercenttype), set against
 * product, brand, standard, model and service ids and names. greenDAO maps each field to a column,
 * and only the key is numeric.
 */
package com.talnonia.service.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 服务费/材料费比例 (本地表 YIELD), one row per product/brand/standard/model/service; see YieldDao.
 */
@Entity
public class Yield {
    /**
     * A null mId lets the database assign the key on insert; the column is named _id, the name
     * Android's cursor adapters look for.
     */
    @Id
    @Property(nameInDb = "_id")
    private Long mId;
    /**
     * Ids are strings, so compare them with equals; == on two equal ids read separately can be
     * false.
     */
    private String brandid;
    private String brandname;
    private String modelsname;
    /**
     * The percent values are text too, so callers must parse them. Each is paired with its type
     * field, which is stored separately and not interpreted here.
     */
    private String mpercent;
    private String mpercenttype;
    private String productid;
    private String remark;
    private String servername;
    /**
     * A row is identified by its mId key alone; nothing here keeps two rows from holding the same
     * product, brand, standard, model and service combination.
     */
    private String serviceid;
    private String spercent;
    private String spercenttype;
    private String standardid;
    private String standardname;
    private String tspercent;
    private String tspercenttype;

    /**
     * All fifteen values after mId are Strings passed by position, so two swapped arguments still
     * compile; match each argument to the order of the assignments.
     */
    public Yield(Long mId, String brandid, String brandname, String modelsname, String mpercent,
            String mpercenttype, String productid, String remark, String servername,
            String serviceid, String spercent, String spercenttype, String standardid,
            String standardname, String tspercent, String tspercenttype) {
        this.mId = mId;
        this.brandid = brandid;
        this.brandname = brandname;
        this.modelsname = modelsname;
        this.mpercent = mpercent;
        this.mpercenttype = mpercenttype;
        this.productid = productid;
        this.remark = remark;
        this.servername = servername;
        this.serviceid = serviceid;
        this.spercent = spercent;
        this.spercenttype = spercenttype;
        this.standardid = standardid;
        this.standardname = standardname;
        this.tspercent = tspercent;
        this.tspercenttype = tspercenttype;
    }

    /**
     * Leaves every field null, mId included, until the setters fill them.
     */
    public Yield() {
    }

    public Long getMId() {
        return this.mId;
    }

    public void setMId(Long mId) {
        this.mId = mId;
    }

    public String getBrandid() {
        return this.brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return this.brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getModelsname() {
        return this.modelsname;
    }

    public void setModelsname(String modelsname) {
        this.modelsname = modelsname;
    }

    /**
     * The getters and setters do no parsing or checking; a null or unparseable percent passes
     * through unchanged.
     */
    public String getMpercent() {
        return this.mpercent;
    }

    public void setMpercent(String mpercent) {
        this.mpercent = mpercent;
    }

    public String getMpercenttype() {
        return this.mpercenttype;
    }

    public void setMpercenttype(String mpercenttype) {
        this.mpercenttype = mpercenttype;
    }

    public String getProductid() {
        return this.productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getServername() {
        return this.servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getServiceid() {
        return this.serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getSpercent() {
        return this.spercent;
    }

    public void setSpercent(String spercent) {
        this.spercent = spercent;
    }

    public String getSpercenttype() {
        return this.spercenttype;
    }

    public void setSpercenttype(String spercenttype) {
        this.spercenttype = spercenttype;
    }

    public String getStandardid() {
        return this.standardid;
    }

    public void setStandardid(String standardid) {
        this.standardid = standardid;
    }

    public String getStandardname() {
        return this.standardname;
    }

    public void setStandardname(String standardname) {
        this.standardname = standardname;
    }

    public String getTspercent() {
        return this.tspercent;
    }

    public void setTspercent(String tspercent) {
        this.tspercent = tspercent;
    }

    public String getTspercenttype() {
        return this.tspercenttype;
    }

    public void setTspercenttype(String tspercenttype) {
        this.tspercenttype = tspercenttype;
    }
}
