/*
 * Holds one order as a serializable data object: bidding data, BigDecimal price amounts, product,
 * material and address lists, and linked User, Repair and Evaluation objects. Each field is read
 * and written only through its own getter and setter, with no validation, defaults or derived
 * values. Lists and nested objects are stored and returned as the same references passed in.
 * Totals and counts are separate stored fields that nothing here recomputes from their parts.
 */
package com.talnonia.service.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 类的描述：订单
 */
public class Order implements Serializable {
    /**
     * The id is a String that nothing here checks for null, emptiness or uniqueness, and it stays
     * null until setId is called.
     */
    private String  id;
    private String  number;
    /**
     * biddingCount is boxed, so it starts as null rather than 0, and unboxing it into an int while
     * it is unset throws NullPointerException.
     */
    private Integer  biddingCount;
    //投标日期
    private String  biddingDate;
    /**
     * Kept apart from biddingCount: setting a list of three bids leaves biddingCount unchanged, so
     * the two agree only if callers set both.
     */
    private List<Bidding>  biddingList;

    private String  reason;
    //投标方案
    private String remark;
    //距离
    private Integer distance;
    //订单的物料计算方式
    private String  materialCalculate;
    private String voicePath;

    //产品清单列表
    private List<OrderProduct> orderProductList;
    //订单分配时间
    private String orderDate;
    //订单物料
    private List<OrderMaterial> orderMaterialList;
    //物料总价
    private BigDecimal materialPrice;
    //附加材料费
    private BigDecimal otherMaterialPrice;
    //所有订单材料总额，包括物料费和附加费
    private BigDecimal  allMaterialPrice;
    //转态
    private String status;
    //结算方式
    private String  paymentType;
    //报价方式
    private String priceType;
    //总价
    private BigDecimal  totalPrice;
    //调试费
    private BigDecimal setupPrice;
    //运费
    private BigDecimal  freightPrice;
    //地址列表
    private List<Address>  addressList;
    /**
     * Like the other date fields, createDate is a plain String, and nothing parses or checks its
     * format.
     */
    private String createDate;
    //维修对象
    private Repair repair;
    //维修原因
    private String  repairReason;
    //订单类型
    private String type;
    //客户信息
    private User user;
    //业务人员信息
    private User belong;
    //评价信息
    private Evaluation  evaluation;

    /**
     * Returns the stored reference itself, so adding to or removing from the result changes this
     * order's list; null comes back if no list was set.
     */
    public List<Bidding> getBiddingList() {
        return biddingList;
    }

    /**
     * Stores the given list without copying, so later changes made through the caller's reference
     * show up in this order.
     */
    public void setBiddingList(List<Bidding> biddingList) {
        this.biddingList = biddingList;
    }

    public Evaluation getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(Evaluation evaluation) {
        this.evaluation = evaluation;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public Integer getBiddingCount() {
        return biddingCount;
    }

    public void setBiddingCount(Integer biddingCount) {
        this.biddingCount = biddingCount;
    }

    /**
     * Returns the stored value as set; with materialPrice 100.00 and otherMaterialPrice 20.50 the
     * result is 120.50 only if a caller stored that value, since nothing adds them here.
     */
    public BigDecimal getAllMaterialPrice() {
        return allMaterialPrice;
    }

    public void setAllMaterialPrice(BigDecimal allMaterialPrice) {
        this.allMaterialPrice = allMaterialPrice;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getBiddingDate() {
        return biddingDate;
    }

    public void setBiddingDate(String biddingDate) {
        this.biddingDate = biddingDate;
    }

    public String getMaterialCalculate() {
        return materialCalculate;
    }

    public void setMaterialCalculate(String materialCalculate) {
        this.materialCalculate = materialCalculate;
    }

    public BigDecimal getOtherMaterialPrice() {
        return otherMaterialPrice;
    }

    public void setOtherMaterialPrice(BigDecimal otherMaterialPrice) {
        this.otherMaterialPrice = otherMaterialPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public String getRepairReason() {
        return repairReason;
    }

    public void setRepairReason(String repairReason) {
        this.repairReason = repairReason;
    }

    /**
     * belong and user are both User objects, and only the setter used tells them apart; swapping
     * them is not detected.
     */
    public User getBelong() {
        return belong;
    }

    public void setBelong(User belong) {
        this.belong = belong;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Repair getRepair() {
        return repair;
    }

    public void setRepair(Repair repair) {
        this.repair = repair;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }

    public BigDecimal getSetupPrice() {
        return setupPrice;
    }

    public void setSetupPrice(BigDecimal setupPrice) {
        this.setupPrice = setupPrice;
    }

    public BigDecimal getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(BigDecimal freightPrice) {
        this.freightPrice = freightPrice;
    }

    /**
     * totalPrice is stored as given, so changing setupPrice, freightPrice or the material amounts
     * leaves it as it was.
     */
    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getMaterialPrice() {
        return materialPrice;
    }

    public void setMaterialPrice(BigDecimal materialPrice) {
        this.materialPrice = materialPrice;
    }

    /**
     * status is free text; nothing here limits it to a fixed set of values or checks moves between
     * them.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOrderProductList(List<OrderProduct> orderProductList) {
        this.orderProductList = orderProductList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<OrderProduct> getOrderProductList() {
        return orderProductList;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public List<OrderMaterial> getOrderMaterialList() {
        return orderMaterialList;
    }

    public void setOrderMaterialList(List<OrderMaterial> orderMaterialList) {
        this.orderMaterialList = orderMaterialList;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * priceType and paymentType are plain Strings whose allowed values are neither defined nor
     * checked in this class.
     */
    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }


}
