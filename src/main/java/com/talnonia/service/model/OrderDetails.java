/*
 * Gathers the data for a single service order into one serializable aggregate: nested
 * OrderInactive, OrderRecord, EngineersService, userOrderInfo, UserSettlement and DeliverInfo
 * objects, lists of OrderServerInfoList, OrderDetailList, ServiceTrace and BiddingList entries,
 * and a few String fields. Each member is only stored and returned; nothing here loads, links or
 * checks the parts, so any of them can be null until set. Nested objects and lists are held as the
 * references passed in, so changes made through a returned reference affect this aggregate.
 */
package com.talnonia.service.model;

import java.io.Serializable;
import java.util.List;

public class OrderDetails implements Serializable {
    /**
     * serverorderId
     */
    private String id;
    private OrderInactive orderInactive;
    private OrderRecord orderRecord;
    /**
     * 工程师信息
     */
    private EngineersService engineersService;
    private List<OrderServerInfoList> orderServerInfoList;
    private List<OrderDetailList> orderDetailsList;
    private com.talnonia.service.model.userOrderInfo userOrderInfo;
    private com.talnonia.service.model.UserSettlement userSettlement;
    private String tecphone;
    private String salterphone;
    /**
     * orderid sits beside id, and nothing here ties the two together or checks either against the
     * nested objects.
     */
    private String orderid;
    private String defaultaccount;


    /**
     * A null list and an empty list are both accepted and stay distinct, so readers of this field
     * have to handle both.
     */
    private List<ServiceTrace> orderMessagelist;
    /**
     * Holds BiddingList entries, a different element type from the Bidding list kept in Order, so
     * bids cannot pass between the two without conversion.
     */
    private List<BiddingList> biddingList;
    /**
     * 配件发货信息
     */
    private DeliverInfo dgdList;

    public List<BiddingList> getBiddingList() {
        return biddingList;
    }

    public void setBiddingList(List<BiddingList> biddingList) {
        this.biddingList = biddingList;
    }

    public String getDefaultaccount() {
        return defaultaccount;
    }

    public void setDefaultaccount(String defaultaccount) {
        this.defaultaccount = defaultaccount;
    }

    public List<ServiceTrace> getOrderMessagelist() {
        return orderMessagelist;
    }

    public void setOrderMessagelist(List<ServiceTrace> orderMessagelist) {
        this.orderMessagelist = orderMessagelist;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public OrderInactive getOrderInactive() {
        return orderInactive;
    }

    public void setOrderInactive(OrderInactive orderInactive) {
        this.orderInactive = orderInactive;
    }

    public OrderRecord getOrderRecord() {
        return orderRecord;
    }

    public void setOrderRecord(OrderRecord orderRecord) {
        this.orderRecord = orderRecord;
    }

    public EngineersService getEngineersService() {
        return engineersService;
    }

    public void setEngineersService(EngineersService engineersService) {
        this.engineersService = engineersService;
    }

    public List<OrderServerInfoList> getOrderServerInfoList() {
        return orderServerInfoList;
    }

    public void setOrderServerInfoList(List<OrderServerInfoList> orderServerInfoList) {
        this.orderServerInfoList = orderServerInfoList;
    }

    public List<OrderDetailList> getOrderDetailsList() {
        return orderDetailsList;
    }

    public void setOrderDetailsList(List<OrderDetailList> orderDetailsList) {
        this.orderDetailsList = orderDetailsList;
    }

    public userOrderInfo getUserOrderInfo() {
        return userOrderInfo;
    }

    public void setUserOrderInfo(userOrderInfo userOrderInfo) {
        this.userOrderInfo = userOrderInfo;
    }

    public UserSettlement getUserSettlement() {
        return userSettlement;
    }

    public void setUserSettlement(UserSettlement userSettlement) {
        this.userSettlement = userSettlement;
    }

    public String getTecphone() {
        return tecphone;
    }

    public void setTecphone(String tecphone) {
        this.tecphone = tecphone;
    }

    public String getSalterphone() {
        return salterphone;
    }

    public void setSalterphone(String salterphone) {
        this.salterphone = salterphone;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * dgdList holds one DeliverInfo object rather than a collection; the getter returns that
     * object, or null if none was set.
     */
    public DeliverInfo getDgdList() {
        return dgdList;
    }

    public void setDgdList(DeliverInfo dgdList) {
        this.dgdList = dgdList;
    }


}
