/*
 * Holds one service guide entry that ties a titled service description to a catalogue position:
 * brand, category, model, standard and product, each stored as an id plus a name, along with the
 * distributor and a creation time. Every value is a String, and each accessor only reads or writes
 * its own field. Ids and names are set separately, so nothing keeps brandid matched to brandname
 * or modelid to modelname. Callers fill each pair from the same source.
 */
package com.talnonia.service.model;

/**
 * 其他服务商提供的服务说明
 * 
 */
public class ServiceGuides {
	/**品牌id*/
	private String brandid;
	/**品牌名*/
	private String brandname;
	/**分类id*/
	private String categoryid;
	/**分类名*/
	private String categoryname;
	/**
	 * createtime is text with no date type or format enforced.
	 */
	private String createtime;
	/**经销商*/
	private String distributorid;
	/**经销商名*/
	private String distributoridname;
	/**指引id*/
	private String id;
	/**型号*/
	private String modelid;
	/**型号名*/
	private String modelname;
	/**商品材料id*/
	private String productid;
	/**商品材料名*/
	private String productname;
    /**服务说明id*/
	private String serviceid;
	/**服务说明内容*/
	private String servicename;
	/**规格id*/
	private String standardid;
	/**规格名*/
	private String standardname;
	/**标题*/
	private String titlename;

	public String getBrandid() {
		return brandid;
	}

	public String getBrandname() {
		return brandname;
	}

	public String getCategoryid() {
		return categoryid;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getDistributorid() {
		return distributorid;
	}

	/**
	 * Paired with distributorid, which is set independently. The accessor names follow the field
	 * name, so renaming the field renames getDistributoridname and setDistributoridname.
	 */
	public String getDistributoridname() {
		return distributoridname;
	}
    public String getId() {
		return id;
	}

	public String getModelid() {
		return modelid;
	}

	public String getModelname() {
		return modelname;
	}

	public String getProductid() {
		return productid;
	}

	public String getProductname() {
		return productname;
	}

	public String getServiceid() {
		return serviceid;
	}

	/**
	 * Per its field comment, servicename holds the description content itself, while serviceid
	 * only identifies it.
	 */
	public String getServicename() {
		return servicename;
	}

	public String getStandardid() {
		return standardid;
	}

	public String getStandardname() {
		return standardname;
	}

	public String getTitlename() {
		return titlename;
	}

	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setDistributorid(String distributorid) {
		this.distributorid = distributorid;
	}

	public void setDistributoridname(String distributoridname) {
		this.distributoridname = distributoridname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setModelid(String modelid) {
		this.modelid = modelid;
	}

	public void setModelname(String modelname) {
		this.modelname = modelname;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	/**
	 * Setting serviceid does not change servicename; the two are kept in step by the caller.
	 */
	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}

	public void setServicename(String servicename) {
		this.servicename = servicename;
	}

	public void setStandardid(String standardid) {
		this.standardid = standardid;
	}

	public void setStandardname(String standardname) {
		this.standardname = standardname;
	}

	public void setTitlename(String titlename) {
		this.titlename = titlename;
	}

	
}
