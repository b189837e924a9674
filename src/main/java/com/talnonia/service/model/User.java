/*
 * Holds a user's identity, login, contact, type, status and creation values as strings, each with
 * a plain getter and setter, plus a static accessor for its serialization version. Nothing is
 * validated or derived: values come back exactly as they were set, or as null.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 用户实体类
 * 
 */
public class User implements Serializable {

	/**
	 * Fixed so that Java serialization keeps this version id across class changes, instead of
	 * computing one from the class structure.
	 */
	private static final long serialVersionUID = -4864364036809869229L;

	/**
	 * Type, status and flag values such as userType and isLocated are text, not enums or booleans.
	 * Any string is accepted, so comparisons must match the stored text exactly.
	 */
	private String id, // ID
					loginName, // 登录名
					email, // 邮箱
					status, // 用户状态
					photo, // 头像
					contact, // 联系人
					mobile, // 手机号
					userType, // 用户类型
					engineerType, // 工程师类型
					distributorType, // 合作商类型
					isLocated, // 是否定位
					name, // 名字
					createDate, // 创建时间
					publishType; // 发布类型

	public String getContact() {
		return contact;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDistributorType() {
		return distributorType;
	}

	public String getEmail() {
		return email;
	}

	public String getEngineerType() {
		return engineerType;
	}

	public String getId() {
		return id;
	}

	public String getIsLocated() {
		return isLocated;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPublishType() {
		return publishType;
	}

	public String getStatus() {
		return status;
	}

	public String getUserType() {
		return userType;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDistributorType(String distributorType) {
		this.distributorType = distributorType;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEngineerType(String engineerType) {
		this.engineerType = engineerType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsLocated(String isLocated) {
		this.isLocated = isLocated;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPublishType(String publishType) {
		this.publishType = publishType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * Static, so JavaBeans introspection does not treat it as an instance property. It only
	 * returns the constant above.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
