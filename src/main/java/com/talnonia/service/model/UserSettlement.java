/*
 * Records one settlement for an order and a user: the total, charges, subsidy, balance, discounts,
 * freight, material cost and payment details, all as strings behind getters and setters. Nothing
 * here adds up or checks the amounts, so total is stored as given and is not recomputed from the
 * other parts.
 */
package com.talnonia.service.model;

public class UserSettlement {

	/**
	 * Amounts are text, so a caller doing arithmetic must parse them and handle null first.
	 * Parsing "0.1" and "0.2" to double and adding them gives 0.30000000000000004, whereas
	 * BigDecimal gives 0.3.
	 */
	private String id,
					orderid ,
	 				userid ,
					total ,
					servicecharge ,
					subsidy ,
					balance ,
					redenvelope ,
					freight ,
					materialcost ,
					coupon ,
					paymentdate ,
					paymenttype ,
					payments , 
					paychannel ;

	public String getBalance() {
		return balance;
	}

	public String getCoupon() {
		return coupon;
	}

	public String getFreight() {
		return freight;
	}

	public String getId() {
		return id;
	}

	public String getMaterialcost() {
		return materialcost;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getPaychannel() {
		return paychannel;
	}

	/**
	 * The date is held as text in whatever format it was set; no parsing happens here.
	 */
	public String getPaymentdate() {
		return paymentdate;
	}

	public String getPayments() {
		return payments;
	}

	public String getPaymenttype() {
		return paymenttype;
	}

	public String getRedenvelope() {
		return redenvelope;
	}

	public String getServicecharge() {
		return servicecharge;
	}

	public String getSubsidy() {
		return subsidy;
	}

	/**
	 * Returns the stored total as given. Changing any component such as freight or coupon does not
	 * change it.
	 */
	public String getTotal() {
		return total;
	}

	public String getUserid() {
		return userid;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMaterialcost(String materialcost) {
		this.materialcost = materialcost;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setPaychannel(String paychannel) {
		this.paychannel = paychannel;
	}

	public void setPaymentdate(String paymentdate) {
		this.paymentdate = paymentdate;
	}

	public void setPayments(String payments) {
		this.payments = payments;
	}

	public void setPaymenttype(String paymenttype) {
		this.paymenttype = paymenttype;
	}

	public void setRedenvelope(String redenvelope) {
		this.redenvelope = redenvelope;
	}

	public void setServicecharge(String servicecharge) {
		this.servicecharge = servicecharge;
	}

	public void setSubsidy(String subsidy) {
		this.subsidy = subsidy;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
