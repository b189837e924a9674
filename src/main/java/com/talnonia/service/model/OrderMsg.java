/*
 * Carries one order message: the text in msg, a type, the order it belongs to by orderid and
 * ordernumber, and ids for the dealer, the service provider, the user and the current party. Every
 * field is a String with a plain getter and setter. Nothing links orderid to ordernumber or checks
 * that any id is present.
 */
package com.talnonia.service.model;

public class OrderMsg {

	/**
	 * currentid and currentname are set separately, so one can be filled while the other is still
	 * null.
	 */
	private String currentid;

	private String currentname;

	private String customer;

	private String dealerid;

	private String jid;

	/**
	 * messagepersonimg is stored as plain text; the class does not load or check it.
	 */
	private String messagepersonimg;

	private String msg;

	private String orderid;

	private String ordernumber;

	private String sproviderid;

	/**
	 * type is free text with no fixed set of values enforced here.
	 */
	private String type;

	private String userid;

	public String getCurrentid() {
		return currentid;
	}

	public String getCurrentname() {
		return currentname;
	}

	public String getCustomer() {
		return customer;
	}

	public String getDealerid() {
		return dealerid;
	}

	public String getJid() {
		return jid;
	}

	public String getMessagepersonimg() {
		return messagepersonimg;
	}

	public String getMsg() {
		return msg;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOrdernumber() {
		return ordernumber;
	}

	public String getSproviderid() {
		return sproviderid;
	}

	public String getType() {
		return type;
	}

	public String getUserid() {
		return userid;
	}

	public void setCurrentid(String currentid) {
		this.currentid = currentid;
	}

	public void setCurrentname(String currentname) {
		this.currentname = currentname;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public void setDealerid(String dealerid) {
		this.dealerid = dealerid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setMessagepersonimg(String messagepersonimg) {
		this.messagepersonimg = messagepersonimg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setOrdernumber(String ordernumber) {
		this.ordernumber = ordernumber;
	}

	public void setSproviderid(String sproviderid) {
		this.sproviderid = sproviderid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
