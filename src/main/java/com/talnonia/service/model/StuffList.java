/*
 * Groups the Stuff lines that belong to one product, identified by an int product_id and a
 * product_name. Stuff stores its own product_id as a String, so the two are not linked by type,
 * and a caller must convert one of them before comparing.
 */
package com.talnonia.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * 从系统出来的单子
 */
public class StuffList implements Serializable {
	private List<Stuff> materialList;
	/** 产品ID */
	private int product_id;
	/** 产品名称 */
	private String product_name;

	public List<Stuff> getMaterialList() {
		return materialList;
	}

	public int getProduct_id() {
		return product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setMaterialList(List<Stuff> materialList) {
		this.materialList = materialList;
	}

	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

}
