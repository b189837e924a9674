/*
 * Holds one withdrawal request and its approval outcome as a bean of String fields whose getters
 * and setters store and return values unchanged. Four values come in pairs of a raw field and a
 * Str field: amount, examinestate, type and withdrawchannel. No method links the two halves of a
 * pair, so a caller must fill both, or anyone reading one half may see a stale or null value.
 * Dates, amounts and state codes are text with no format or range check.
 */
package com.talnonia.service.model;

public class ExtractDetail {

	private String id;
	private String accountid;//提现账户
	/**
	 * The three Alipay fields are independent; nothing requires them to be set together or checks
	 * their format.
	 */
	private String alipaycode;//支付宝账号
	private String alipaymobile;//支付宝手机号
	private String alipayname;//支付宝姓名
	/**
	 * amount and amountStr are stored separately, so changing amount leaves amountStr showing the
	 * old value until it is set too.
	 */
	private String amount;//提现金额
	private String amountStr;//提现金额
	private String createdate;//创建时间
	private String createuser;//发起人
	private String createuserid;//发起人id
	/**
	 * Set independently of examinestate, so a record can carry an examine date with any state
	 * value, including none.
	 */
	private String examinedate;//审核时间
	private String examineremark;//审核信息
	/**
	 * No state codes are defined here; any text, including null, is accepted.
	 */
	private String examinestate;//审核状态
	private String examinestateStr;//审核状态
	/**
	 * operator and operatorid, like createuser and createuserid, are name and id pairs that the
	 * class does not cross-check.
	 */
	private String operator;//操作人
	private String operatorid;//操作人id
	/**
	 * refuseremark and examineremark are separate fields; the class does not clear one when the
	 * other is set.
	 */
	private String refuseremark;//拒绝审核信息
	private String remark;//发起人备注
	private String type;//提现类型
	private String typeStr;//提现类型
	private String withdrawchannel;//提现渠道
	private String withdrawchannelStr;//提现渠道
	
	
	public String getAccountid() {
		return accountid;
	}
	public String getAlipaycode() {
		return alipaycode;
	}
	public String getAlipaymobile() {
		return alipaymobile;
	}
	public String getAlipayname() {
		return alipayname;
	}
	public String getAmount() {
		return amount;
	}
	public String getAmountStr() {
		return amountStr;
	}
	public String getCreatedate() {
		return createdate;
	}
	public String getCreateuser() {
		return createuser;
	}
	public String getCreateuserid() {
		return createuserid;
	}
	public String getExaminedate() {
		return examinedate;
	}
	public String getExamineremark() {
		return examineremark;
	}
	public String getExaminestate() {
		return examinestate;
	}
	public String getExaminestateStr() {
		return examinestateStr;
	}
	public String getId() {
		return id;
	}
	public String getOperator() {
		return operator;
	}
	public String getOperatorid() {
		return operatorid;
	}
	public String getRefuseremark() {
		return refuseremark;
	}
	public String getRemark() {
		return remark;
	}
	public String getType() {
		return type;
	}
	public String getTypeStr() {
		return typeStr;
	}
	public String getWithdrawchannel() {
		return withdrawchannel;
	}
	public String getWithdrawchannelStr() {
		return withdrawchannelStr;
	}
	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}
	public void setAlipaycode(String alipaycode) {
		this.alipaycode = alipaycode;
	}
	public void setAlipaymobile(String alipaymobile) {
		this.alipaymobile = alipaymobile;
	}
	public void setAlipayname(String alipayname) {
		this.alipayname = alipayname;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setAmountStr(String amountStr) {
		this.amountStr = amountStr;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}
	public void setCreateuserid(String createuserid) {
		this.createuserid = createuserid;
	}
	public void setExaminedate(String examinedate) {
		this.examinedate = examinedate;
	}
	public void setExamineremark(String examineremark) {
		this.examineremark = examineremark;
	}
	public void setExaminestate(String examinestate) {
		this.examinestate = examinestate;
	}
	public void setExaminestateStr(String examinestateStr) {
		this.examinestateStr = examinestateStr;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public void setOperatorid(String operatorid) {
		this.operatorid = operatorid;
	}
	public void setRefuseremark(String refuseremark) {
		this.refuseremark = refuseremark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}
	public void setWithdrawchannel(String withdrawchannel) {
		this.withdrawchannel = withdrawchannel;
	}
	public void setWithdrawchannelStr(String withdrawchannelStr) {
		this.withdrawchannelStr = withdrawchannelStr;
	}
	
	
}
