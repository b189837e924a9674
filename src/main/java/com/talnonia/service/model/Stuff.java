/*
 * Describes one material line in a claim: material and product ids, name, unit, count, stock
 * amount, claimed total price and public_price. public_price is the only double and every other
 * value is a String, so no calculation here ties the count and claimed total to it. The class
 * implements Serializable, and StuffList carries instances of it in materialList.
 */
package com.talnonia.service.model;

import java.io.Serializable;

public class Stuff implements Serializable {
	/**数量*/
	private String count;
	private String material_id;
	private String material_name;
	/**单位*/
	private String measure_unit;
	private String product_id;
	/**
	 * As a primitive double, public_price is 0.0 when unset. Binary floating point cannot hold
	 * most decimal prices exactly; 0.1, for example, is stored as a nearby value, so sums can
	 * drift in the last digits.
	 */
	private double public_price;
	/**申领总价*/
	private String receive_price;
	/**库存数量*/
	private String stockAmount;

	public String getCount() {
		return count;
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
	public String getProduct_id() {
		return product_id;
	}

	public double getPublic_price() {
		return public_price;
	}

	public String getReceive_price() {
		return receive_price;
	}

	public String getStockAmount() {
		return stockAmount;
	}

	public void setCount(String count) {
		this.count = count;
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

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setPublic_price(double public_price) {
		this.public_price = public_price;
	}

	public void setReceive_price(String receive_price) {
		this.receive_price = receive_price;
	}

	public void setStockAmount(String stockAmount) {
		this.stockAmount = stockAmount;
	}

}
