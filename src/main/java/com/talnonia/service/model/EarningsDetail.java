/*
 * Groups repair earnings totals as Strings that are set and read one by one. The class does not
 * compute allsum from the other amounts, so keeping allsum consistent with materialcostsum,
 * servicechargesum and specialservicelsum is up to whoever fills it. tip is not part of any sum
 * computed here.
 */
package com.talnonia.service.model;

public class EarningsDetail {

	private String allsum;//维修总收入
	private String materialcostsum;//材料费
	private String servicechargesum;//服务费
	private String specialservicelsum;//特殊服务费
	private String tip;
	
	public String getAllsum() {
		return allsum;
	}
	public String getMaterialcostsum() {
		return materialcostsum;
	}
	public String getServicechargesum() {
		return servicechargesum;
	}
	public String getSpecialservicelsum() {
		return specialservicelsum;
	}
	public String getTip() {
		return tip;
	}
	public void setAllsum(String allsum) {
		this.allsum = allsum;
	}
	public void setMaterialcostsum(String materialcostsum) {
		this.materialcostsum = materialcostsum;
	}
	public void setServicechargesum(String servicechargesum) {
		this.servicechargesum = servicechargesum;
	}
	public void setSpecialservicelsum(String specialservicelsum) {
		this.specialservicelsum = specialservicelsum;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	
}
