/*
 * Describes one ordered service item as a Serializable bean made of string fields plus one boolean
 * flag: ids and names for brand, model, product, region and service, several charge values,
 * counts, remarks and image ids. Every accessor only reads or writes its own field, so no value is
 * derived from another. All strings start null, while the boolean starts false. Implementing
 * Serializable lets an instance go through Java serialization, which works because every field is
 * a String or a boolean.
 */
package com.talnonia.service.model;

import java.io.Serializable;

public class OrderServerInfoList implements Serializable {
    /**
     * brandid and brandname, like the other id and name pairs here, are independent fields, so
     * updating an id does not refresh its name.
     */
    private String brandid;//品牌id
    private String brandname;//品牌名称
    private String collect;//采集
    /**
     * ervicechargesum, servicecharge and servicechargesumMove are three separate values, and none
     * is computed from the others. For example, setting servicecharge to "50" and number to "2"
     * leaves ervicechargesum null until it is set itself.
     */
    private String ervicechargesum;//服务总费
    private String id;
    private String imgsid;//服务图片id
    private String machinemodel;//机器型号
    private String model;//型号
    private String modelsid;//型号ID
    private String modelsname;//型号名称
    /**
     * number and sum are distinct fields; reading one never returns a value stored in the other.
     */
    private String number;//数量
    /**
     * orderid and ordernum are separate values; neither is derived from the other.
     */
    private String orderid;//订单ID
    private String ordernum;//订单编号
    private String orderstate;
    /**
     * originalid and serviceid are filled by separate setters; nothing here keeps them equal.
     */
    private String originalid;//服务id
    private String productid;//产品ID
    private String productname;//产品名称
    /**
     * pstyepStr, pstype and isPstye are set independently: changing pstype neither updates the
     * display string nor flips the boolean flag.
     */
    private String pstyepStr;//加急类型
    private String pstype;//加急类型
    private String regionid;//地区id
    private String regionname;//地区名称
    /**
     * remark is free text with no length or null checks.
     */
    private String remark;//备注
    private String serverchange;//回收说明
    private String servername;//服务名称
    private String servicecharge;//服务费
    private String servicechargesumMove;//服务费(为改)
    private String servicecostid;//服务费id
    /**
     * This is a primitive flag, so it reads false until setPstye is called, unlike the string
     * fields, which read null.
     */
    private boolean isPstye;//是否加急类型
    private String serviceid;//服务id
    private String standard;
    private String standardname;
    private String sum;//数量
    private String tip;//提示
    private String userimg;//备注图片id
    public String getBrandid() {
        return brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getCollect() {
        return collect;
    }

    public String getErvicechargesum() {
        return ervicechargesum;
    }

    public String getId() {
        return id;
    }

    public String getImgsid() {
        return imgsid;
    }

    public String getMachinemodel() {
        return machinemodel;
    }

    public String getModel() {
        return model;
    }

    public String getModelsid() {
        return modelsid;
    }

    public String getModelsname() {
        return modelsname;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public String getOriginalid() {
        return originalid;
    }

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getPstyepStr() {
        return pstyepStr;
    }

    public String getPstype() {
        return pstype;
    }

    public String getRegionid() {
        return regionid;
    }

    public String getRegionname() {
        return regionname;
    }

    public String getRemark() {
        return remark;
    }

    public String getServerchange() {
        return serverchange;
    }

    public String getServername() {
        return servername;
    }

    public String getServicecharge() {
        return servicecharge;
    }

    public String getServicechargesumMove() {
        return servicechargesumMove;
    }

    public String getServicecostid() {
        return servicecostid;
    }

    public String getServiceid() {
        return serviceid;
    }

    public String getStandard() {
        return standard;
    }

    public String getStandardname() {
        return standardname;
    }

    public String getSum() {
        return sum;
    }

    public String getTip() {
        return tip;
    }

    public String getUserimg() {
        return userimg;
    }

    /**
     * Under the JavaBeans rule for booleans, isPstye and setPstye form a property named pstye, not
     * isPstye, and that is the name introspection-based tools see.
     */
    public boolean isPstye() {
        return isPstye;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setErvicechargesum(String ervicechargesum) {
        this.ervicechargesum = ervicechargesum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgsid(String imgsid) {
        this.imgsid = imgsid;
    }

    public void setMachinemodel(String machinemodel) {
        this.machinemodel = machinemodel;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelsid(String modelsid) {
        this.modelsid = modelsid;
    }

    public void setModelsname(String modelsname) {
        this.modelsname = modelsname;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public void setOriginalid(String originalid) {
        this.originalid = originalid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    /**
     * The assignment works without this. because the parameter is named pstye and does not shadow
     * the field isPstye.
     */
    public void setPstye(boolean pstye) {
        isPstye = pstye;
    }

    public void setPstyepStr(String pstyepStr) {
        this.pstyepStr = pstyepStr;
    }

    public void setPstype(String pstype) {
        this.pstype = pstype;
    }

    public void setRegionid(String regionid) {
        this.regionid = regionid;
    }

    public void setRegionname(String regionname) {
        this.regionname = regionname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServerchange(String serverchange) {
        this.serverchange = serverchange;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setServicecharge(String servicecharge) {
        this.servicecharge = servicecharge;
    }

    public void setServicechargesumMove(String servicechargesumMove) {
        this.servicechargesumMove = servicechargesumMove;
    }

    public void setServicecostid(String servicecostid) {
        this.servicecostid = servicecostid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setStandardname(String standardname) {
        this.standardname = standardname;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }
}
