/*
 * Holds one line of a return request: the order it belongs to, the goods' id, name, code and unit,
 * the quantity returned, the unit price and a remark. Every value is kept as a String, counts and
 * prices included, and nothing here parses or checks them. An instance can start empty and be
 * filled through setters, or be filled all at once by the eight-argument constructor.
 */
package com.talnonia.service.model;

/**
 * 退货欲退货单商品
 * 
 */
public class SendBackMaterial {
	/**服务id*/
	private String operate_id;
	/**商品id*/
	private String material_id;
	/**商品名称*/
	private String material_name;
	/**退货数量*/
	private String receive_amount;
	/**退货单价*/
	private String return_price;
	/**商品编码*/
	private String material_code;
	/**计量单位*/
	private String measure_unit;
	/**备注*/
	private String remark;
	
	
	/**
	 * The no-argument constructor leaves every field null until a setter runs.
	 */
	public SendBackMaterial() {
		super();
	}
	
	
	public String getMaterial_code() {
		return material_code;
	}

	public String getMaterial_id() {
		return material_id;
	}
	public String getMaterial_name() {
		return material_name;
	}
	public String getMeasure_unit() {
		return measure_unit;
	}
	public String getOperate_id() {
		return operate_id;
	}
	public String getReceive_amount() {
		return receive_amount;
	}

	public String getRemark() {
		return remark;
	}
	public String getReturn_price() {
		return return_price;
	}
	public void setMaterial_code(String material_code) {
		this.material_code = material_code;
	}
	public void setMaterial_id(String material_id) {
		this.material_id = material_id;
	}
	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}
	public void setMeasure_unit(String measure_unit) {
		this.measure_unit = measure_unit;
	}
	public void setOperate_id(String operate_id) {
		this.operate_id = operate_id;
	}
	/**
	 * Stored as given, with no check that the text is a number, so null, empty or non-numeric
	 * quantities pass through unchanged.
	 */
	public void setReceive_amount(String receive_amount) {
		this.receive_amount = receive_amount;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setReturn_price(String return_price) {
		this.return_price = return_price;
	}

	/**
	 * All eight arguments are Strings taken by position, so swapping two (for example
	 * receive_amount and return_price) still compiles. The order is operate_id, material_id,
	 * material_name, receive_amount, return_price, material_code, measure_unit, remark, which is
	 * not the order the fields are declared in.
	 */
	public SendBackMaterial(String operate_id, String material_id,
			String material_name, String receive_amount, String return_price,
			String material_code,
			String measure_unit,String remark) {
		super();
		this.operate_id = operate_id;
		this.material_id = material_id;
		this.material_name = material_name;
		this.receive_amount = receive_amount;
		this.return_price = return_price;
		this.material_code = material_code;
		this.measure_unit = measure_unit;
		this.remark = remark;
	}

	
	
}
