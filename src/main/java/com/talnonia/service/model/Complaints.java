/*
 * Holds one complaint work order as a plain bean. Every field is a String that a setter stores and
 * a getter returns unchanged, with no parsing, trimming or validation. Nothing ties the fields to
 * each other, so a caller filling an instance must set each value it needs, and any field it skips
 * stays null. The class keeps no state beyond these fields and needs no particular call order.
 */
package com.talnonia.service.model;

public class Complaints {
	
	private String id;
	private String standardname;//工单类型
	private String modelsname;//工单标题
	/**
	 * Both times are kept as raw text with no date type or format check, so any comparison or
	 * sorting has to parse them first.
	 */
	private String demanddate;//提报时间
	private String plaintstime;//投诉时间
	/**
	 * ordernumber and ordernum (below) are separate fields with no link in this class, so setting
	 * one leaves the other as it was.
	 */
	private String ordernumber;//工单流水号
	private String conent;//工单内容
	private String productname;//品名
	private String brandname;//品牌
	private String productinfo;//型号
	private String servername;//维修类别
	private String username;//客户名字
	private String bname;//提报人姓名
	private String bphone;//提报人电话
	private String latestprocesstext;//最新处理说明
	/**
	 * Any string is accepted here; the class defines no fixed set of states.
	 */
	private String complaintstate;//投诉状态
	private String ordernum;//出车订单流水号
	private String tfname;//投诉归属师傅名
	
	public String getBname() {
		return bname;
	}
	public String getBphone() {
		return bphone;
	}
	public String getBrandname() {
		return brandname;
	}
	public String getComplaintstate() {
		return complaintstate;
	}
	public String getConent() {
		return conent;
	}
	public String getDemanddate() {
		return demanddate;
	}
	public String getId() {
		return id;
	}
	public String getLatestprocesstext() {
		return latestprocesstext;
	}
	public String getModelsname() {
		return modelsname;
	}
	public String getOrdernum() {
		return ordernum;
	}
	public String getOrdernumber() {
		return ordernumber;
	}
	public String getPlaintstime() {
		return plaintstime;
	}
	public String getProductinfo() {
		return productinfo;
	}
	public String getProductname() {
		return productname;
	}
	public String getServername() {
		return servername;
	}
	public String getStandardname() {
		return standardname;
	}
	public String getTfname() {
		return tfname;
	}
	public String getUsername() {
		return username;
	}
	/**
	 * Setters assign the argument as given, so null or empty text is stored without complaint.
	 */
	public void setBname(String bname) {
		this.bname = bname;
	}
	public void setBphone(String bphone) {
		this.bphone = bphone;
	}
	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}
	public void setComplaintstate(String complaintstate) {
		this.complaintstate = complaintstate;
	}
	public void setConent(String conent) {
		this.conent = conent;
	}
	public void setDemanddate(String demanddate) {
		this.demanddate = demanddate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLatestprocesstext(String latestprocesstext) {
		this.latestprocesstext = latestprocesstext;
	}
	public void setModelsname(String modelsname) {
		this.modelsname = modelsname;
	}
	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}
	public void setOrdernumber(String ordernumber) {
		this.ordernumber = ordernumber;
	}
	public void setPlaintstime(String plaintstime) {
		this.plaintstime = plaintstime;
	}
	public void setProductinfo(String productinfo) {
		this.productinfo = productinfo;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public void setServername(String servername) {
		this.servername = servername;
	}
	public void setStandardname(String standardname) {
		this.standardname = standardname;
	}
	public void setTfname(String tfname) {
		this.tfname = tfname;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	

}
