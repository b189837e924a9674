/*
 * Holds one service order listing as a bean of String fields, with plain getters and setters that
 * store and return values unchanged. Money, distance and headcount values are all text, so a
 * caller must parse them before any arithmetic and decide how to treat null or non-numeric input.
 * No field is derived from another.
 */
package com.talnonia.service.model;

public class EntityOrder {

	/**
	 * id and orderid are separate fields, and the class keeps no link between them.
	 */
	private String id;
	private String orderid;//订单id
	private String demanddate;//需求时间
	private String distance;//移动距离
	/**
	 * servicecharge and servicechargeMove carry the same note but are independent fields, so
	 * setting one does not update the other.
	 */
	private String servicecharge;//多走一步费用
	/**
	 * Accepts any string; the three sources in the note are not enforced as a fixed set.
	 */
	private String searchsourceflag;//搜索来源标记（移动互联系统,申请试用系统,线下）
	private String beginaddress;//开始地点
	private String endaddress;//目的地
	private String orderstatus;//订单状态
	/**
	 * Stored as free text; nothing in this class checks its value.
	 */
	private String pricetype;//权限互斥
	private String productname;//产品
	private String servername;//维修范围
	private String servicechargeMove;//多走一步费用
	private String tip;//小费
	private String username;//客户名字
	private String usertel;//客户电话
	/**
	 * A count held as text, so incrementing it means parsing it, adding, and writing back a new
	 * string.
	 */
	private String number;//抢单人数
	
	public String getBeginaddress() {
		return beginaddress;
	}
	public String getDemanddate() {
		return demanddate;
	}
	public String getDistance() {
		return distance;
	}
	public String getEndaddress() {
		return endaddress;
	}
	public String getId() {
		return id;
	}
	public String getNumber() {
		return number;
	}
	public String getOrderid() {
		return orderid;
	}
	public String getOrderstatus() {
		return orderstatus;
	}
	public String getPricetype() {
		return pricetype;
	}
	public String getProductname() {
		return productname;
	}
	public String getSearchsourceflag() {
		return searchsourceflag;
	}
	public String getServername() {
		return servername;
	}
	public String getServicecharge() {
		return servicecharge;
	}
	public String getServicechargeMove() {
		return servicechargeMove;
	}
	public String getTip() {
		return tip;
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
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setEndaddress(String endaddress) {
		this.endaddress = endaddress;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}
	public void setPricetype(String pricetype) {
		this.pricetype = pricetype;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public void setSearchsourceflag(String searchsourceflag) {
		this.searchsourceflag = searchsourceflag;
	}
	public void setServername(String servername) {
		this.servername = servername;
	}
	public void setServicecharge(String servicecharge) {
		this.servicecharge = servicecharge;
	}
	public void setServicechargeMove(String servicechargeMove) {
		this.servicechargeMove = servicechargeMove;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setUsertel(String usertel) {
		this.usertel = usertel;
	}
	
	
}
