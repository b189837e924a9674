/*
 * Pairs a reimbursement name with its amount; the amount is kept as text that callers must parse
 * before doing arithmetic.
 */
package com.talnonia.service.model;

public class CostInfo {

	private String spend;//报销费用
	private String name;//报销名称
	
	public String getName() {
		return name;
	}
	
	public String getSpend() {
		return spend;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public void setSpend(String spend) {
		this.spend = spend;
	}
	
}
