/*
 * Carries one entry of a return record: its own id and delete flag, the order it belongs to, the
 * goods returned, the declared price and total, a status code with its text form, and the
 * submitter's id, name and phone. Every field except pnum is a String, times and prices included,
 * so nothing here parses, formats or checks them. The class implements Serializable, so its set of
 * fields is part of any serialized form, and adding, removing or renaming a field changes that
 * form. Each getter and setter only reads or writes its own field.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 退货记录项
 * 
 */
public class SendBackRecord implements Serializable {
	/**状态描述*/
	private String action;
	/**撤销原因*/
	private String cancelremark;
	/**服务商id*/
	private String facilitatorid;
	/**主键ID*/
	private String id;
	/**0 表示正常 1表示删除*/
	private String is_del;
	/**商品code*/
	private String material_code;
	/**商品id*/
	private String material_id;
	/**商品name*/
	private String material_name;
	/**商品单位*/
	private String measure_unit;
	/**修改时间*/
	private String modify_time;
	/**订单id*/
	private String operate_id;
	/**订单编号*/
	private String operate_name;
	/**
	 * pnum is the only int field, so it reads 0 when never set, and a caller cannot tell an unset
	 * value from a real zero.
	 */
	private int pnum;
	/**备注*/
	private String remark;
	/**退货的编号*/
	private String return_code;
	/**退货Id*/
	private String return_id;
	/**退货编号*/
	private String return_number;
	/**退货申报价格*/
	private String return_price;
	/**订单状态码*/
	private String return_status;
	/**退货申请提交的时间*/
	private String return_time;
	/**退货服务商编号*/
	private String return_user_id;
	/**退货服务商名字*/
	private String return_user_name;
	/**退货服务商电话*/
	private String return_user_phone;
	/**订单状态 文字*/
	private String statusStr;
	/**
	 * sumpricenum is another amount held as text; it is set on its own and is not derived from or
	 * checked against total_price or return_price.
	 */
	private String sumpricenum;
	/**退货总价*/
	private String total_price;

	public String getAction() {
		return action;
	}

	public String getCancelremark() {
		return cancelremark;
	}

	public String getFacilitatorid() {
		return facilitatorid;
	}

	public String getId() {
		return id;
	}

	public String getIs_del() {
		return is_del;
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

	public String getModify_time() {
		return modify_time;
	}

	public String getOperate_id() {
		return operate_id;
	}

	public String getOperate_name() {
		return operate_name;
	}

	public int getPnum() {
		return pnum;
	}

	public String getRemark() {
		return remark;
	}

	public String getReturn_code() {
		return return_code;
	}

	public String getReturn_id() {
		return return_id;
	}

	public String getReturn_number() {
		return return_number;
	}

	public String getReturn_price() {
		return return_price;
	}

	public String getReturn_status() {
		return return_status;
	}

	public String getReturn_time() {
		return return_time;
	}

	public String getReturn_user_id() {
		return return_user_id;
	}

	public String getReturn_user_name() {
		return return_user_name;
	}

	public String getReturn_user_phone() {
		return return_user_phone;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public String getSumpricenum() {
		return sumpricenum;
	}

	/**
	 * total_price is stored as given; nothing here computes it from return_price and a quantity,
	 * so callers keep the two consistent.
	 */
	public String getTotal_price() {
		return total_price;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setCancelremark(String cancelremark) {
		this.cancelremark = cancelremark;
	}

	public void setFacilitatorid(String facilitatorid) {
		this.facilitatorid = facilitatorid;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The field's comment gives "0" for normal and "1" for deleted, but this setter accepts any
	 * String, so other values or null are stored unchanged.
	 */
	public void setIs_del(String is_del) {
		this.is_del = is_del;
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

	public void setModify_time(String modify_time) {
		this.modify_time = modify_time;
	}

	public void setOperate_id(String operate_id) {
		this.operate_id = operate_id;
	}

	public void setOperate_name(String operate_name) {
		this.operate_name = operate_name;
	}

	public void setPnum(int pnum) {
		this.pnum = pnum;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setReturn_code(String return_code) {
		this.return_code = return_code;
	}

	public void setReturn_id(String return_id) {
		this.return_id = return_id;
	}

	public void setReturn_number(String return_number) {
		this.return_number = return_number;
	}

	public void setReturn_price(String return_price) {
		this.return_price = return_price;
	}

	/**
	 * return_status and statusStr are separate fields; setting the code does not update its text,
	 * so a caller that changes one must set the other too.
	 */
	public void setReturn_status(String return_status) {
		this.return_status = return_status;
	}

	/**
	 * return_time is text with no date type or format enforced.
	 */
	public void setReturn_time(String return_time) {
		this.return_time = return_time;
	}

	public void setReturn_user_id(String return_user_id) {
		this.return_user_id = return_user_id;
	}

	public void setReturn_user_name(String return_user_name) {
		this.return_user_name = return_user_name;
	}

	/**
	 * The phone number is kept as given, with no format check.
	 */
	public void setReturn_user_phone(String return_user_phone) {
		this.return_user_phone = return_user_phone;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public void setSumpricenum(String sumpricenum) {
		this.sumpricenum = sumpricenum;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

}
