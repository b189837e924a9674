/*
 * Represents one order in an order list: its ids and order number, status, order type and pricing
 * type, requested and visit dates, start and end addresses, the customer's name and phone, a total
 * count, and a list of service items. All scalar values except number are Strings, and each
 * accessor only reads or writes its own field. SinglePoolOrders groups instances of this class
 * into a list together with a count.
 */
package com.talnonia.service.model;

import java.util.List;

public class SinglePoolOrder {
	/** 开始地点 */
	private String beginaddress;
	/** 需求时间 */
	private String demanddate;
	/** 上门时间 */
	private String doorstepdate;
	/** 结束地点 */
	private String endaddress;
	/** 订单ID */
	private String id;
	/** 是否验证 */
	private String isverified;
	/** 总数量 */
	private int number;
	/** 服务项目 */
	private List<OrderServerInfo> orderServerInfoVoList;
	/** 订单号 */
	private String orderid;
	/** 订单状态 */
	private String orderstatus;
	/** 订单类型 */
	private String ordertype;
	/** 计价类型 */
	private String pricetype;
	/** 未确定 */
	private String undetermined;
	/** 用户名 */
	private String username;
	/** 用户电话 */
	private String usertel;

	public String getBeginaddress() {
		return beginaddress;
	}

	public String getDemanddate() {
		return demanddate;
	}

	public String getDoorstepdate() {
		return doorstepdate;
	}

	public String getEndaddress() {
		return endaddress;
	}

	public String getId() {
		return id;
	}

	public String getIsverified() {
		return isverified;
	}

	/**
	 * number is an int, so it reads 0 when never set. It is stored on its own and is not checked
	 * against the size of orderServerInfoVoList.
	 */
	public int getNumber() {
		return number;
	}

	/**
	 * Returns the field's own list rather than a copy, so changes the caller makes are seen
	 * through this object; it is null until set.
	 */
	public List<OrderServerInfo> getOrderServerInfoVoList() {
		return orderServerInfoVoList;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public String getPricetype() {
		return pricetype;
	}

	public String getUndetermined() {
		return undetermined;
	}

	public String getUsername() {
		return username;
	}

	public String getUsertel() {
		return usertel;
	}

	public void setBeginaddress(String beginaddress) {
		this.beginaddress = beginaddress;
	}

	public void setDemanddate(String demanddate) {
		this.demanddate = demanddate;
	}

	public void setDoorstepdate(String doorstepdate) {
		this.doorstepdate = doorstepdate;
	}

	public void setEndaddress(String endaddress) {
		this.endaddress = endaddress;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * isverified is a String rather than a boolean, so any text, empty or null is accepted, and
	 * callers decide which values count as verified.
	 */
	public void setIsverified(String isverified) {
		this.isverified = isverified;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * Keeps the reference it is given, so later changes to the caller's list also show up here.
	 */
	public void setOrderServerInfoVoList(List<OrderServerInfo> orderServerInfoVoList) {
		this.orderServerInfoVoList = orderServerInfoVoList;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public void setPricetype(String pricetype) {
		this.pricetype = pricetype;
	}

	public void setUndetermined(String undetermined) {
		this.undetermined = undetermined;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUsertel(String usertel) {
		this.usertel = usertel;
	}

}
