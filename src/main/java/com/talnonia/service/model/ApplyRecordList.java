/*
 * Holds one application record as string fields, with every setter declared before every getter
 * and no other logic. Three values appear twice, in a raw form and a display form: examinestate
 * with examinestateStr, type with typeStr, and amount with amountStr. The class never derives one
 * from its partner, so a caller that changes one must set the other too.
 */
package com.talnonia.service.model;

public class ApplyRecordList {
	/**
	 * amount : 11392
	 * examinestateStr : 已成功
	 * typeStr : 支付宝
	 * amountStr : ￥113.92
	 * id : e9d4b51a-0291-4c08-be8a-01fac1a9b974
	 * examinestate : 1
	 * operatorid : admin
	 * type : 8
	 */

	private String createuserid;

	/**
	 * amount is a String even though the sample value is a whole number, so it must be parsed
	 * before any arithmetic.
	 */
	private String amount;

	private String createuser;

	private String createdate;

	private String examinestateStr;

	private String typeStr;

	private String amountStr;

	private String id;

	private String operator;

	private String alipayname;

	private String examinedate;

	private String examinestate;

	/**
	 * accountid, operatorid and createuserid hold identifiers only; the matching names in
	 * createuser and operator are set separately and are not kept consistent here.
	 */
	private String accountid;

	private String operatorid;

	private String type;

	public void setCreateuserid(String createuserid) {
		this.createuserid = createuserid;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public void setExaminestateStr(String examinestateStr) {
		this.examinestateStr = examinestateStr;
	}

	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}

	public void setAmountStr(String amountStr) {
		this.amountStr = amountStr;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setAlipayname(String alipayname) {
		this.alipayname = alipayname;
	}

	public void setExaminedate(String examinedate) {
		this.examinedate = examinedate;
	}

	public void setExaminestate(String examinestate) {
		this.examinestate = examinestate;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public void setOperatorid(String operatorid) {
		this.operatorid = operatorid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreateuserid() {
		return createuserid;
	}

	public String getAmount() {
		return amount;
	}

	public String getCreateuser() {
		return createuser;
	}

	public String getCreatedate() {
		return createdate;
	}

	public String getExaminestateStr() {
		return examinestateStr;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public String getAmountStr() {
		return amountStr;
	}

	public String getId() {
		return id;
	}

	public String getOperator() {
		return operator;
	}

	public String getAlipayname() {
		return alipayname;
	}

	public String getExaminedate() {
		return examinedate;
	}

	public String getExaminestate() {
		return examinestate;
	}

	public String getAccountid() {
		return accountid;
	}

	public String getOperatorid() {
		return operatorid;
	}

	public String getType() {
		return type;
	}
}
