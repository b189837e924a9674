/*
 * Carries one shipment record as a Serializable bean of String fields, with plain getters and
 * setters that store and return values unchanged. Nothing checks that type or state hold one of
 * the codes listed beside them, and no method moves state forward, so this class lets any state be
 * set at any time.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives the stream version from the class structure;
 * adding, removing or retyping a field changes it and stops previously serialized instances from
 * being read.
 */
public class DeliverInfo implements Serializable{
	private String id;//id
	/**
	 * Stored as text, so compare it against "0" or "1" as strings rather than as numbers.
	 */
	private String  type;//查询类型0 发出 1 接收
	private String  state;//0 待发出1已发出2已接收
	private String  channelname;//物流公司名称
	private String  deliverman;//出货人
	private String  deliverno;//物流单号
	private String  delivermantel;//出货人电话
	private String  delivertime;//出货时间
	private String  consignee;//工作人员（接收人）
	private String  consigneetel;//收货人电话
	private String  operatorname;//操作人
	
	public String getChannelname() {
		return channelname;
	}
	public String getConsignee() {
		return consignee;
	}
	public String getConsigneetel() {
		return consigneetel;
	}
	public String getDeliverman() {
		return deliverman;
	}
	public String getDelivermantel() {
		return delivermantel;
	}
	public String getDeliverno() {
		return deliverno;
	}
	public String getDelivertime() {
		return delivertime;
	}
	public String getId() {
		return id;
	}
	public String getOperatorname() {
		return operatorname;
	}
	
	public String getState() {
		return state;
	}
	public String getType() {
		return type;
	}
	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public void setConsigneetel(String consigneetel) {
		this.consigneetel = consigneetel;
	}
	public void setDeliverman(String deliverman) {
		this.deliverman = deliverman;
	}
	public void setDelivermantel(String delivermantel) {
		this.delivermantel = delivermantel;
	}
	public void setDeliverno(String deliverno) {
		this.deliverno = deliverno;
	}
	public void setDelivertime(String delivertime) {
		this.delivertime = delivertime;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	public void setOperatorname(String operatorname) {
		this.operatorname = operatorname;
	}
	
	public void setState(String state) {
		this.state = state;
	}
	public void setType(String type) {
		this.type = type;
	}

	
}
