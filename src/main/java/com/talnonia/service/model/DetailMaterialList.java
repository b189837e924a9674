/*
 * Links a material id to a received quantity; the quantity is a String, so a caller must parse it
 * and handle non-numeric or null values.
 */
package com.talnonia.service.model;

public class DetailMaterialList {

	private String material_id;//id
	private String receive_amount;//接收数量
	
	public String getMaterial_id() {
		return material_id;
	}
	public String getReceive_amount() {
		return receive_amount;
	}
	public void setMaterial_id(String material_id) {
		this.material_id = material_id;
	}
	public void setReceive_amount(String receive_amount) {
		this.receive_amount = receive_amount;
	}
	

}
