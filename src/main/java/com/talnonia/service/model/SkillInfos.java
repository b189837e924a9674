/*
 * Groups SkillInfo entries under one category id and name. productList is stored and returned as
 * the same reference, so edits to the list made through either side are shared; it is null until
 * set.
 */
package com.talnonia.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * 技能
 * 
 */
public class SkillInfos implements Serializable {
	private String categoryid;
	private String categoryname;
	private List<SkillInfo> productList;

	public String getCategoryid() {
		return categoryid;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public List<SkillInfo> getProductList() {
		return productList;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}

	public void setProductList(List<SkillInfo> productList) {
		this.productList = productList;
	}

}
