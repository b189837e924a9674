/*
 * Holds one product line of an order: the Product, a count, a creation date string, an id and a
 * list of picture strings. It implements Serializable, so Java serialization also writes product
 * and pictureList, and those objects, when not null, must be serializable too.
 */
package com.talnonia.service.model;

import java.io.Serializable;
import java.util.List;

public class OrderProduct implements Serializable{

	private int count;
	private String createDate;
	private String id;
	private Product product;
	private List<String> pictureList;

	/**
	 * Leaves count at 0 and every other field null until the setters are called.
	 */
	public OrderProduct() {

	}

	public int getCount() {
		return count;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getId() {
		return id;
	}

	public List<String> getPictureList() {
		return pictureList;
	}

	public Product getProduct() {
		return product;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPictureList(List<String> pictureList) {
		this.pictureList = pictureList;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

}
