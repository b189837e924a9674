/*
 * Summarises one completed repair as seven String fields, with getters and setters that store and
 * return values unchanged. payments and endtime are text, so totals and time ordering need parsing
 * first. Nothing links engineername to engineertel beyond their being set on the same instance.
 */
package com.talnonia.service.model;

public class FinishedOrder {
	private String engineername;//工程师名字
	private String engineertel;//工程师电话
	/**
	 * Any string is accepted, including null or a non-numeric amount.
	 */
	private String payments;//所付款
	private String productname;//品名
	private String servername;//维修项目
	private String endtime;//维修完成时间
	private String endaddress;//维修地点
	
	public String getEndaddress() {
		return endaddress;
	}
	public String getEndtime() {
		return endtime;
	}
	public String getEngineername() {
		return engineername;
	}
	public String getEngineertel() {
		return engineertel;
	}
	public String getPayments() {
		return payments;
	}
	public String getProductname() {
		return productname;
	}
	public String getServername() {
		return servername;
	}
	public void setEndaddress(String endaddress) {
		this.endaddress = endaddress;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public void setEngineername(String engineername) {
		this.engineername = engineername;
	}
	public void setEngineertel(String engineertel) {
		this.engineertel = engineertel;
	}
	public void setPayments(String payments) {
		this.payments = payments;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public void setServername(String servername) {
		this.servername = servername;
	}

	
}
