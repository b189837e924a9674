/*
 * Describes one cash-withdrawal rule as plain String fields with matching getters and setters.
 * days, multiple, accountkind and ways stay unparsed, and no code here checks them against the
 * codes noted beside each field.
 */
package com.talnonia.service.model;

public class DrawRule {

	private String withDrawCashId;//提现规则id
	private String days;//不可以提现天数
	private String multiple;//金额倍数
	private String accountkind;//账户种类  2服务费账户 3材料费账户 
	private String ways;//提现方式 ：1微信，2支付宝
	
	public String getAccountkind() {
		return accountkind;
	}
	public String getDays() {
		return days;
	}
	public String getMultiple() {
		return multiple;
	}
	public String getWays() {
		return ways;
	}
	public String getWithDrawCashId() {
		return withDrawCashId;
	}
	public void setAccountkind(String accountkind) {
		this.accountkind = accountkind;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}
	public void setWays(String ways) {
		this.ways = ways;
	}
	public void setWithDrawCashId(String withDrawCashId) {
		this.withDrawCashId = withDrawCashId;
	}
	
}
