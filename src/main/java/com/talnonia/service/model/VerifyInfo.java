/*
 * Carries a worker's verification data: a numeric car type, a list of image ids for each document
 * kind, lists of skill ids and names, and strings for certification state, name, id number and
 * auth flag. Getters and setters pass these through unchanged. It implements Serializable without
 * a declared version id, so Java computes one from the class structure.
 */
package com.talnonia.service.model;

import java.io.Serializable;
import java.util.List;

public class VerifyInfo implements Serializable {
	/**
	 * An int, so it reads 0 when it was never set.
	 */
	private int cartype;
	/**
	 * Setters keep the caller's list reference and getters return that same reference. Changes
	 * made to a list after setting it, or to one obtained from a getter, therefore show through
	 * this object. Lists are null until set, and serializing this object also requires the list
	 * instances to be serializable.
	 */
	private List<String> castecardimgid,
	 idimgid, 
	 carimgid ,
	 insuranceimgid,
	 licenseimgid, 
	 workerimgid,
	 drivinglicenseimgid , 
	 skills,
	 skillsName;
	private String certificationstate ,cusername,idno,isAuthFlag;

	public List<String> getCarimgid() {
		return carimgid;
	}

	public int getCartype() {
		return cartype;
	}

	public List<String> getCastecardimgid() {
		return castecardimgid;
	}

	public String getCertificationstate() {
		return certificationstate;
	}

	public String getCusername() {
		return cusername;
	}

	public List<String> getDrivinglicenseimgid() {
		return drivinglicenseimgid;
	}

	public List<String> getIdimgid() {
		return idimgid;
	}

	public String getIdno() {
		return idno;
	}

	public List<String> getInsuranceimgid() {
		return insuranceimgid;
	}

	public String getIsAuthFlag() {
		return isAuthFlag;
	}

	public List<String> getLicenseimgid() {
		return licenseimgid;
	}

	/**
	 * skills and skillsName are separate lists, and nothing here keeps their sizes or their order
	 * aligned.
	 */
	public List<String> getSkills() {
		return skills;
	}

	public List<String> getSkillsName() {
		return skillsName;
	}

	public List<String> getWorkerimgid() {
		return workerimgid;
	}

	public void setCarimgid(List<String> carimgid) {
		this.carimgid = carimgid;
	}

	public void setCartype(int cartype) {
		this.cartype = cartype;
	}

	public void setCastecardimgid(List<String> castecardimgid) {
		this.castecardimgid = castecardimgid;
	}

	public void setCertificationstate(String certificationstate) {
		this.certificationstate = certificationstate;
	}

	public void setCusername(String cusername) {
		this.cusername = cusername;
	}

	public void setDrivinglicenseimgid(List<String> drivinglicenseimgid) {
		this.drivinglicenseimgid = drivinglicenseimgid;
	}

	public void setIdimgid(List<String> idimgid) {
		this.idimgid = idimgid;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public void setInsuranceimgid(List<String> insuranceimgid) {
		this.insuranceimgid = insuranceimgid;
	}

	public void setIsAuthFlag(String isAuthFlag) {
		this.isAuthFlag = isAuthFlag;
	}

	public void setLicenseimgid(List<String> licenseimgid) {
		this.licenseimgid = licenseimgid;
	}

	public void setSkills(List<String> skills) {
		this.skills = skills;
	}

	public void setSkillsName(List<String> skillsName) {
		this.skillsName = skillsName;
	}

	public void setWorkerimgid(List<String> workerimgid) {
		this.workerimgid = workerimgid;
	}
}
