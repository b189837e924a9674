/*
 * Carries one record's description, creator and modifier identity, and dates as strings, plus a
 * numeric id, sort number and state. Each field is exposed through a getter and setter with no
 * logic.
 */
package com.talnonia.service.model;

public class TimeoutInfo {
    private String createdate,
    					createuserid,
    					createusername, 
    					discription, 
    					modifydate,
    					modifyuserid,
    					modifyusername,
    					verifyinfoservername;
	/**
	 * These ints start at 0 when unset, so a record whose id, sortno or state was never set cannot
	 * be told apart from one set to 0. The string fields start as null instead.
	 */
	private int id,sortno,state;
	public String getCreatedate() {
		return createdate;
	}
	public String getCreateuserid() {
		return createuserid;
	}
	public String getCreateusername() {
		return createusername;
	}
	public String getDiscription() {
		return discription;
	}
	public int getId() {
		return id;
	}
	public String getModifydate() {
		return modifydate;
	}
	public String getModifyuserid() {
		return modifyuserid;
	}
	public String getModifyusername() {
		return modifyusername;
	}
	/**
	 * Returns the stored value only. No ordering is applied here, so callers that sort records
	 * compare these ints themselves.
	 */
	public int getSortno() {
		return sortno;
	}
	public int getState() {
		return state;
	}
	public String getVerifyinfoservername() {
		return verifyinfoservername;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public void setCreateuserid(String createuserid) {
		this.createuserid = createuserid;
	}
	public void setCreateusername(String createusername) {
		this.createusername = createusername;
	}
	public void setDiscription(String discription) {
		this.discription = discription;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setModifydate(String modifydate) {
		this.modifydate = modifydate;
	}
	public void setModifyuserid(String modifyuserid) {
		this.modifyuserid = modifyuserid;
	}
	public void setModifyusername(String modifyusername) {
		this.modifyusername = modifyusername;
	}
	public void setSortno(int sortno) {
		this.sortno = sortno;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setVerifyinfoservername(String verifyinfoservername) {
		this.verifyinfoservername = verifyinfoservername;
	}
}
