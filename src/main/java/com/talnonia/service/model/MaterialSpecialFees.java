/*
 * Groups the fee data for one order into a list of detail lines and one summary record, modeled as
 * two static nested bean classes. Detail lines carry material, product, service and order ids, a
 * quantity, purchase and selling prices, an income ratio and a sum; the summary carries material
 * cost, service charge, special service, settlement fields and order status. The nested classes
 * are static, so they can be created without an outer instance. Every value is a String passed
 * through plain accessors.
 */
package com.talnonia.service.model;

import java.util.List;

public class MaterialSpecialFees {
    /**
     * The list is kept by reference: getOrderDetails returns the same list, so adding to it
     * changes this object, and a null list must be checked before iterating.
     */
    private List<OrderDetailsBean> orderDetails;
    /**
     * The single summary object is null until setOrderMessage is called and is never rebuilt from
     * orderDetails.
     */
    private OrderMessageBean orderMessage;

    public List<OrderDetailsBean> getOrderDetails() {
        return orderDetails;
    }

    public OrderMessageBean getOrderMessage() {
        return orderMessage;
    }

    public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setOrderMessage(OrderMessageBean orderMessage) {
        this.orderMessage = orderMessage;
    }

    /**
     * One fee detail line; orderid lets a line name its order, but the class never checks it
     * against any other line or the summary.
     */
    public static class OrderDetailsBean {
        private String detailtype;
        private String id;
        /**
         * incomeratio and incomeratiotype are separate strings; no ratio is applied here, so how
         * the type affects the ratio is decided by whatever reads them.
         */
        private String incomeratio;
        private String incomeratiotype;
        /**
         * ispurchase is a String, not a boolean, so tests on it must compare text and treat null
         * as a separate case.
         */
        private String ispurchase;
        private String materialid;
        private String materialname;
        private String measureunit;
        /**
         * number, sellingprice and sum are independent text fields; sum is not computed from
         * number times a price here, so a caller changing one must update the others.
         */
        private String number;
        private String orderid;
        private String productid;
        private String purchaseprice;
        private String sellingprice;
        private String serviceid;
        private String sum;

        public String getDetailtype() {
            return detailtype;
        }

        public String getId() {
            return id;
        }

        public String getIncomeratio() {
            return incomeratio;
        }

        public String getIncomeratiotype() {
            return incomeratiotype;
        }

        public String getIspurchase() {
            return ispurchase;
        }

        public String getMaterialid() {
            return materialid;
        }

        public String getMaterialname() {
            return materialname;
        }

        public String getMeasureunit() {
            return measureunit;
        }

        public String getNumber() {
            return number;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getProductid() {
            return productid;
        }

        public String getPurchaseprice() {
            return purchaseprice;
        }

        public String getSellingprice() {
            return sellingprice;
        }

        public String getServiceid() {
            return serviceid;
        }

        public String getSum() {
            return sum;
        }

        public void setDetailtype(String detailtype) {
            this.detailtype = detailtype;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIncomeratio(String incomeratio) {
            this.incomeratio = incomeratio;
        }

        public void setIncomeratiotype(String incomeratiotype) {
            this.incomeratiotype = incomeratiotype;
        }

        public void setIspurchase(String ispurchase) {
            this.ispurchase = ispurchase;
        }

        public void setMaterialid(String materialid) {
            this.materialid = materialid;
        }

        public void setMaterialname(String materialname) {
            this.materialname = materialname;
        }

        public void setMeasureunit(String measureunit) {
            this.measureunit = measureunit;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public void setPurchaseprice(String purchaseprice) {
            this.purchaseprice = purchaseprice;
        }

        public void setSellingprice(String sellingprice) {
            this.sellingprice = sellingprice;
        }

        public void setServiceid(String serviceid) {
            this.serviceid = serviceid;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }

    /**
     * Order-level fee summary. Some values come in raw and Str pairs (materialsett with
     * materialsettStr, specialsett with specialsettStr); the class keeps them apart and never
     * derives one from the other, so both must be set.
     */
    public static class OrderMessageBean {
        /**
         * ismaterialsettStr and isspecialsettStr have no raw counterpart field in this class; only
         * their text form is held.
         */
        private String ismaterialsettStr;
        private String isspecialsettStr;
        /**
         * materialcost and servicecharge are text amounts kept separately; no order total is
         * computed in this class.
         */
        private String materialcost;
        private String materialsett;
        private String materialsettStr;
        private String orderstatus;
        private String servicecharge;
        private String specialservicel;
        private String specialsett;
        private String specialsettStr;

        public String getIsmaterialsettStr() {
            return ismaterialsettStr;
        }

        public String getIsspecialsettStr() {
            return isspecialsettStr;
        }

        public String getMaterialcost() {
            return materialcost;
        }

        public String getMaterialsett() {
            return materialsett;
        }

        public String getMaterialsettStr() {
            return materialsettStr;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public String getServicecharge() {
            return servicecharge;
        }

        public String getSpecialservicel() {
            return specialservicel;
        }

        public String getSpecialsett() {
            return specialsett;
        }

        public String getSpecialsettStr() {
            return specialsettStr;
        }

        public void setIsmaterialsettStr(String ismaterialsettStr) {
            this.ismaterialsettStr = ismaterialsettStr;
        }

        public void setIsspecialsettStr(String isspecialsettStr) {
            this.isspecialsettStr = isspecialsettStr;
        }

        public void setMaterialcost(String materialcost) {
            this.materialcost = materialcost;
        }

        public void setMaterialsett(String materialsett) {
            this.materialsett = materialsett;
        }

        public void setMaterialsettStr(String materialsettStr) {
            this.materialsettStr = materialsettStr;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public void setServicecharge(String servicecharge) {
            this.servicecharge = servicecharge;
        }

        public void setSpecialservicel(String specialservicel) {
            this.specialservicel = specialservicel;
        }

        public void setSpecialsett(String specialsett) {
            this.specialsett = specialsett;
        }

        public void setSpecialsettStr(String specialsettStr) {
            this.specialsettStr = specialsettStr;
        }
    }
}
