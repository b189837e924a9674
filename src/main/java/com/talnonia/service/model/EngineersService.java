/*
 * Holds one engineer's on-site service record for an order as a bean of String fields, with
 * getters and setters that store and return values unchanged. The flags isverified and
 * undetermined are text, not booleans. No method here moves serviceid through its listed stages,
 * so this class lets any stage be set at any time.
 */
package com.talnonia.service.model;

public class EngineersService {
	
	private String id;
	/**
	 * Kept as raw text with no date parsing.
	 */
	private String doorstepdate;//上门时间
	private String engineerid;//工程师id
	private String engineername;//工程师名字
	private String isverified;//是否上门验证
	private String linkname;//联系人姓名
	private String linksex;//联系人性别
	private String linkway;//联系人方式
	private String orderid;//订单id
	/**
	 * The stage codes are stored as strings; nothing rejects a value outside 1 to 4.
	 */
	private String serviceid;//1开始服务2已完成服务3客户满意结算4我要投诉
	private String undetermined;//是否未定
	
	
	public String getDoorstepdate() {
		return doorstepdate;
	}
	public String getEngineerid() {
		return engineerid;
	}
	public String getEngineername() {
		return engineername;
	}
	public String getId() {
		return id;
	}
	public String getIsverified() {
		return isverified;
	}
	public String getLinkname() {
		return linkname;
	}
	public String getLinksex() {
		return linksex;
	}
	public String getLinkway() {
		return linkway;
	}
	public String getOrderid() {
		return orderid;
	}
	public String getServiceid() {
		return serviceid;
	}
	public String getUndetermined() {
		return undetermined;
	}
	public void setDoorstepdate(String doorstepdate) {
		this.doorstepdate = doorstepdate;
	}
	public void setEngineerid(String engineerid) {
		this.engineerid = engineerid;
	}
	public void setEngineername(String engineername) {
		this.engineername = engineername;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsverified(String isverified) {
		this.isverified = isverified;
	}
	public void setLinkname(String linkname) {
		this.linkname = linkname;
	}
	public void setLinksex(String linksex) {
		this.linksex = linksex;
	}
	public void setLinkway(String linkway) {
		this.linkway = linkway;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}
	public void setUndetermined(String undetermined) {
		this.undetermined = undetermined;
	}
	
	

}
