/*
 * Holds one recovery record's details as strings. These cover the product, brand, model and
 * standard, the machine code, quantity, recovery amount, date and number, and the status. They
 * also cover the customer's name, address and phone, and the worker, operator and facilitator
 * involved. Each field has a getter and setter that only store and return the value, and reads
 * null when unset.
 */
package com.talnonia.service.model;

public class WasteDetail {
 	/**
 	 * All values are text, including number and recoveramount, and nothing here parses or checks
 	 * them. A caller that totals amounts must convert each string and handle null or non-numeric
 	 * values itself.
 	 */
 	private String  id,createtime,cremark,facilitatorid,brandname,machinecode,modelsname,
 			number,operatorid,operatorname,productid,productname,recoveramount,recoverdate,recoverno,
 			remark,standardname,status,statusStr,useradress,username,usertel,workerid,workername;

	public String getBrandname() {
		return brandname;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getCremark() {
		return cremark;
	}

	public String getFacilitatorid() {
		return facilitatorid;
	}

	public String getId() {
		return id;
	}

	public String getMachinecode() {
		return machinecode;
	}

	public String getModelsname() {
		return modelsname;
	}

	public String getNumber() {
		return number;
	}

	public String getOperatorid() {
		return operatorid;
	}

	public String getOperatorname() {
		return operatorname;
	}

	public String getProductid() {
		return productid;
	}

	public String getProductname() {
		return productname;
	}

	public String getRecoveramount() {
		return recoveramount;
	}

	/**
	 * Returned as stored text, with no date parsing or format check.
	 */
	public String getRecoverdate() {
		return recoverdate;
	}

	public String getRecoverno() {
		return recoverno;
	}

	public String getRemark() {
		return remark;
	}

	public String getStandardname() {
		return standardname;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * statusStr is separate from status, and setting status does not update it. Both must be set
	 * for them to agree.
	 */
	public String getStatusStr() {
		return statusStr;
	}

	/**
	 * The property name follows the field's spelling, useradress, so any mapping by name must use
	 * that spelling.
	 */
	public String getUseradress() {
		return useradress;
	}

	public String getUsername() {
		return username;
	}

	public String getUsertel() {
		return usertel;
	}

	public String getWorkerid() {
		return workerid;
	}

	public String getWorkername() {
		return workername;
	}

 
	/**
	 * Setters assign directly with no trimming or validation, so empty strings and null are kept
	 * as given.
	 */
	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setCremark(String cremark) {
		this.cremark = cremark;
	}

	public void setFacilitatorid(String facilitatorid) {
		this.facilitatorid = facilitatorid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMachinecode(String machinecode) {
		this.machinecode = machinecode;
	}

	public void setModelsname(String modelsname) {
		this.modelsname = modelsname;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOperatorid(String operatorid) {
		this.operatorid = operatorid;
	}

	public void setOperatorname(String operatorname) {
		this.operatorname = operatorname;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public void setRecoveramount(String recoveramount) {
		this.recoveramount = recoveramount;
	}

	public void setRecoverdate(String recoverdate) {
		this.recoverdate = recoverdate;
	}

	public void setRecoverno(String recoverno) {
		this.recoverno = recoverno;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStandardname(String standardname) {
		this.standardname = standardname;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public void setUseradress(String useradress) {
		this.useradress = useradress;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUsertel(String usertel) {
		this.usertel = usertel;
	}

	public void setWorkerid(String workerid) {
		this.workerid = workerid;
	}

	public void setWorkername(String workername) {
		this.workername = workername;
	}
}
