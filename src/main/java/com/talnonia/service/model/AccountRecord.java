/*
 * Holds one account record as string fields, among them order ids, addresses, dates and money
 * amounts, each with a getter and setter and no checks or conversion. Field declarations are
 * interleaved with accessors, and that order has no effect on behaviour.
 */
package com.talnonia.service.model;

public class AccountRecord {

	/**
	 * Does nothing beyond calling Object's constructor, so a new record has every field null until
	 * setters fill it.
	 */
	public AccountRecord() {
		super();
	}
	private String orderid;

	private String fname;
	private String servicecharge;

	/**
	 * jorderdate and allsettlementdate are stored as strings in whatever format they are given;
	 * nothing here parses or compares them.
	 */
	private String jorderdate;

	public String getRuleymoney() {
		return ruleymoney;
	}

	public void setRuleymoney(String ruleymoney) {
		this.ruleymoney = ruleymoney;
	}

	/**
	 * ruleymoney is declared after its accessors, which Java allows anywhere in a class body, so
	 * moving it changes nothing.
	 */
	private String ruleymoney;
	private String allsettlementdate;

	private String servername;

	public String getAgainapply() {
		return againapply;
	}

	public void setAgainapply(String againapply) {
		this.againapply = againapply;
	}

	/**
	 * againapply is a String, not a boolean, so a caller must compare its text.
	 */
	private String againapply;

	private String number;

	private String cid;

	private String rejecttext;

	private String remainmoney;

	private String productname;

	private String endaddress;

	private String brand;

	/**
	 * servicechargeAll and servicecharge are independent fields; neither accessor derives one from
	 * the other.
	 */
	private String servicechargeAll;
	/**
	 * applymoney and remainmoney are kept exactly as set; nothing here checks that they are
	 * numeric or relates one to the other.
	 */
	private String applymoney;

	public String getServicechargeAll() {
		return servicechargeAll;
	}

	public void setServicechargeAll(String servicechargeAll) {
		this.servicechargeAll = servicechargeAll;
	}

	private String beginaddress;
	private String modelsname;
	private String standardname;
	private String id;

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

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getRejecttext() {
		return rejecttext;
	}

	public void setRejecttext(String rejecttext) {
		this.rejecttext = rejecttext;
	}

	public String getRemainmoney() {
		return remainmoney;
	}

	public void setRemainmoney(String remainmoney) {
		this.remainmoney = remainmoney;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public String getEndaddress() {
		return endaddress;
	}

	public void setEndaddress(String endaddress) {
		this.endaddress = endaddress;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getApplymoney() {
		return applymoney;
	}

	public void setApplymoney(String applymoney) {
		this.applymoney = applymoney;
	}

	public String getBeginaddress() {
		return beginaddress;
	}

	public void setBeginaddress(String beginaddress) {
		this.beginaddress = beginaddress;
	}

	public String getModelsname() {
		return modelsname;
	}

	public void setModelsname(String modelsname) {
		this.modelsname = modelsname;
	}

	public String getStandardname() {
		return standardname;
	}

	public void setStandardname(String standardname) {
		this.standardname = standardname;
	}

	public String getServername() {
		return servername;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

	public String getServicecharge() {
		return servicecharge;
	}

	public void setServicecharge(String servicecharge) {
		this.servicecharge = servicecharge;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getJorderdate() {
		return jorderdate;
	}

	public void setJorderdate(String jorderdate) {
		this.jorderdate = jorderdate;
	}

	public String getAllsettlementdate() {
		return allsettlementdate;
	}

	public void setAllsettlementdate(String allsettlementdate) {
		this.allsettlementdate = allsettlementdate;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}
}
