/*
 * Holds one certification record as a Serializable bean. It has name, id and several Temp fields
 * as Strings, plus a nested GetCertificateResultCertificationUser object, all stored and returned
 * unchanged by getters and setters. The class does not parse createDate, check result or skills,
 * or build the nested user, so whoever fills it must supply that object and any values it needs.
 */
package com.talnonia.service.model;

import java.io.Serializable;

public class GetCertificateResultCertification implements Serializable {

	/**
	 * A fixed version id keeps the serialized form readable across compatible field changes;
	 * changing this number makes previously serialized instances fail to load.
	 */
	private static final long serialVersionUID = -3425117064458927239L;
	private String name;
	private String id;
	private String carPictureTemp;
	private String carType;
	private String createDate;
	private String drivingLicenseTemp;
	
	private String idCardTemp;
	private String insuranceTemp;
	private String levelTemp;
	/**
	 * Free text; no set of outcomes is defined here.
	 */
	private String result;
	
	private String skills;
	/**
	 * setUser stores the reference itself, so changes made to that object afterwards show through
	 * this instance.
	 */
	private GetCertificateResultCertificationUser user;
	private String workLicenseTemp;
	public String getCarPictureTemp() {
		return carPictureTemp;
	}
	public String getCarType() {
		return carType;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getDrivingLicenseTemp() {
		return drivingLicenseTemp;
	}
	public String getId() {
		return id;
	}
	public String getIdCardTemp() {
		return idCardTemp;
	}
	public String getInsuranceTemp() {
		return insuranceTemp;
	}
	public String getLevelTemp() {
		return levelTemp;
	}
	public String getName() {
		return name;
	}
	public String getResult() {
		return result;
	}
	public String getSkills() {
		return skills;
	}
	public GetCertificateResultCertificationUser getUser() {
		return user;
	}
	public String getWorkLicenseTemp() {
		return workLicenseTemp;
	}
	public void setCarPictureTemp(String carPictureTemp) {
		this.carPictureTemp = carPictureTemp;
	}
	public void setCarType(String carType) {
		this.carType = carType;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setDrivingLicenseTemp(String drivingLicenseTemp) {
		this.drivingLicenseTemp = drivingLicenseTemp;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIdCardTemp(String idCardTemp) {
		this.idCardTemp = idCardTemp;
	}
	public void setInsuranceTemp(String insuranceTemp) {
		this.insuranceTemp = insuranceTemp;
	}
	public void setLevelTemp(String levelTemp) {
		this.levelTemp = levelTemp;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public void setSkills(String skills) {
		this.skills = skills;
	}
	public void setUser(GetCertificateResultCertificationUser user) {
		this.user = user;
	}
	public void setWorkLicenseTemp(String workLicenseTemp) {
		this.workLicenseTemp = workLicenseTemp;
	}
	
	
}
