/*
 * Describes one line of a service fee breakdown: the detail type, the material or product it
 * concerns, the unit, the quantity and unit price, and the service it belongs to. Every field is a
 * String, and each accessor only stores or returns its own field, so quantities and prices arrive
 * as text.
 */
package com.talnonia.service.model;

/**
 * 服务费用明细
 * 
 */
public class ServiceFeeList {
	/**明细类型*/
	private String detailtype;
	/**材料ID*/
	private String materialid;
	/**材料名称*/
	private String materialname;
	/**材料单位*/
	private String measureunit;
	/**数量*/
	private String number;
	/**产品ID*/
	private String productid;
	/**单价*/
	private String sellingprice;
	/**服务ID*/
	private String serviceid;
	public String getDetailtype() {
		return detailtype;
	}
	public String getMaterialid() {
		return materialid;
	}
	public String getMaterialname() {
		return materialname;
	}
	public String getMeasureunit() {
		return measureunit;
	}
	public String getNumber() {
		return number;
	}
	public String getProductid() {
		return productid;
	}
	public String getSellingprice() {
		return sellingprice;
	}
	public String getServiceid() {
		return serviceid;
	}
	public void setDetailtype(String detailtype) {
		this.detailtype = detailtype;
	}
	public void setMaterialid(String materialid) {
		this.materialid = materialid;
	}
	public void setMaterialname(String materialname) {
		this.materialname = materialname;
	}
	public void setMeasureunit(String measureunit) {
		this.measureunit = measureunit;
	}
	/**
	 * number holds the quantity as text. No line total is computed here, so a caller that needs
	 * one parses number and sellingprice and multiplies them itself.
	 */
	public void setNumber(String number) {
		this.number = number;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public void setSellingprice(String sellingprice) {
		this.sellingprice = sellingprice;
	}
	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}

	
}
