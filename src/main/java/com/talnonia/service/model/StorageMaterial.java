/*
 * Lists one material held in a storeroom: its code, id, model, name, standard, unit, stock count
 * and price. Every field is a String, and each accessor only reads or writes its own field, so
 * callers parse the count and price before doing arithmetic.
 */
package com.talnonia.service.model;

/**
 * 库房对应的材料
 */
public class StorageMaterial {
    /**材料代码*/
    private String materialcode;
    /**材料id*/
    private String materialid;
    /**材料型号*/
    private String materialmodel;
    /**材料名字*/
    private String materialname;
    /**材料规格*/
    private String materialstandard;
    /**材料单位*/
    private String measureunit;
    /**材料库存*/
    private String purchasecount;
    /**材料价格*/
    private String purchaseprice;
	public String getMaterialcode() {
		return materialcode;
	}
	public String getMaterialid() {
		return materialid;
	}
	public String getMaterialmodel() {
		return materialmodel;
	}
	public String getMaterialname() {
		return materialname;
	}
	public String getMaterialstandard() {
		return materialstandard;
	}
	public String getMeasureunit() {
		return measureunit;
	}
	/**
	 * Per its field comment this is the stock on hand. It is returned as text with no numeric
	 * check, so it may be null or non-numeric.
	 */
	public String getPurchasecount() {
		return purchasecount;
	}
	/**
	 * The price is text as well and is not tied to the count by any calculation here.
	 */
	public String getPurchaseprice() {
		return purchaseprice;
	}
	public void setMaterialcode(String materialcode) {
		this.materialcode = materialcode;
	}
	public void setMaterialid(String materialid) {
		this.materialid = materialid;
	}
	public void setMaterialmodel(String materialmodel) {
		this.materialmodel = materialmodel;
	}
	public void setMaterialname(String materialname) {
		this.materialname = materialname;
	}
	public void setMaterialstandard(String materialstandard) {
		this.materialstandard = materialstandard;
	}
	public void setMeasureunit(String measureunit) {
		this.measureunit = measureunit;
	}
	public void setPurchasecount(String purchasecount) {
		this.purchasecount = purchasecount;
	}
	public void setPurchaseprice(String purchaseprice) {
		this.purchaseprice = purchaseprice;
	}
	
}
