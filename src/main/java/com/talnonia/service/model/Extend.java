/*
 * Describes one special service fee setting as String fields, with getters and setters that store
 * and return values unchanged. Each coded field has a Str companion, but the class never derives
 * one from the other. Code that sets extendonoff or extendtype must also set the matching Str
 * field, or the two can disagree.
 */
package com.talnonia.service.model;

public class Extend {

	private String id;
	private String extendkindid;
	/**
	 * Whether this is a fixed amount or a percentage depends on extendtype; the value itself is
	 * unparsed text.
	 */
	private String extendmoney;
	private String extendname;//特殊服务费名字
	private String extendonoff;//是否开启1-开启，0-关闭
	private String extendonoffStr;//是否开启1-开启，0-关闭
	private String extendtype;//扩展种类：1-固定金额，2-百分比
	private String extendtypeStr;//扩展种类：1-固定金额，2-百分比
	
	
	public String getExtendkindid() {
		return extendkindid;
	}
	public String getExtendmoney() {
		return extendmoney;
	}
	public String getExtendname() {
		return extendname;
	}
	public String getExtendonoff() {
		return extendonoff;
	}
	public String getExtendonoffStr() {
		return extendonoffStr;
	}
	public String getExtendtype() {
		return extendtype;
	}
	public String getExtendtypeStr() {
		return extendtypeStr;
	}
	public String getId() {
		return id;
	}
	public void setExtendkindid(String extendkindid) {
		this.extendkindid = extendkindid;
	}
	public void setExtendmoney(String extendmoney) {
		this.extendmoney = extendmoney;
	}
	public void setExtendname(String extendname) {
		this.extendname = extendname;
	}
	public void setExtendonoff(String extendonoff) {
		this.extendonoff = extendonoff;
	}
	public void setExtendonoffStr(String extendonoffStr) {
		this.extendonoffStr = extendonoffStr;
	}
	public void setExtendtype(String extendtype) {
		this.extendtype = extendtype;
	}
	public void setExtendtypeStr(String extendtypeStr) {
		this.extendtypeStr = extendtypeStr;
	}
	public void setId(String id) {
		this.id = id;
	}
	
}
