/*
 * Holds one account's profile, contact, login, work-status and rating values as plain strings,
 * with a getter and setter for each field, so callers fill and read it one field at a time. No
 * method validates, converts or derives anything: every getter returns exactly what its setter
 * last stored, or null if it was never set. It implements Serializable without declaring
 * serialVersionUID, so Java computes the version id from the class structure, and changing the
 * fields changes that id.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 用户实体类
 * 
 */
public class Subscriber implements Serializable{

	/**
	 * Every value is kept as text, including the ratings and the yes/no style fields. A caller
	 * that needs a number or a boolean must parse it, and an unset field reads as null rather than
	 * 0, false or empty.
	 */
	private String id,     // 用户id
					name,  // 名字
					loginname,
					password,
					email,
					mobile,
					emergencyname,
					emergencymobile,
					isonline,
					workerstate,
					yearsofworking,
					score,// 用户积分
					isauthentication,
					ispartner,
					lastip,
					accountkind,
					createuserid,
					ipflag,
					remark,
					cusername,
					workderno,
					lastdate,
					addressStr, // 地址
					skillStr, // 技能 name
					attitudescore,
					isNeedAli,
					createusername,
					qualityscore,
					facilitatorid,
					skillId, // 技能ID
					timelinessscore,
					orderright,
					workerimgid,
					authenticationscore,
					issend,
					type; // 类型

	/**
	 * The accessors follow JavaBeans get/set naming, so tools that map by property name see names
	 * such as accountkind, addressStr and workderno. For example, getIsNeedAli decapitalizes to
	 * the property isNeedAli.
	 */
	public String getAccountkind() {
		return accountkind;
	}

	public String getAddressStr() {
		return addressStr;
	}

	public String getAttitudescore() {
		return attitudescore;
	}

	public String getAuthenticationscore() {
		return authenticationscore;
	}

	public String getCreateuserid() {
		return createuserid;
	}

	public String getCreateusername() {
		return createusername;
	}

	public String getCusername() {
		return cusername;
	}

	public String getEmail() {
		return email;
	}

	public String getEmergencymobile() {
		return emergencymobile;
	}

	public String getEmergencyname() {
		return emergencyname;
	}

	public String getFacilitatorid() {
		return facilitatorid;
	}

	public String getId() {
		return id;
	}

	public String getIpflag() {
		return ipflag;
	}

	public String getIsNeedAli() {
		return isNeedAli;
	}

	public String getIsauthentication() {
		return isauthentication;
	}

	public String getIsonline() {
		return isonline;
	}

	public String getIspartner() {
		return ispartner;
	}

	public String getIssend() {
		return issend;
	}

	/**
	 * The date comes back as text in whatever format the setter received. Nothing is parsed here,
	 * so any comparison of dates must parse them first.
	 */
	public String getLastdate() {
		return lastdate;
	}

	public String getLastip() {
		return lastip;
	}

	public String getLoginname() {
		return loginname;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getOrderright() {
		return orderright;
	}

	public String getPassword() {
		return password;
	}

	public String getQualityscore() {
		return qualityscore;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Returns the stored text unchanged. It is not computed from attitudescore, qualityscore,
	 * timelinessscore or authenticationscore, which are separate fields set independently.
	 */
	public String getScore() {
		return score;
	}

	public String getSkillId() {
		return skillId;
	}

	/**
	 * skillStr and skillId are independent fields, and setting one leaves the other as it was. A
	 * caller that changes skills must set both for them to agree.
	 */
	public String getSkillStr() {
		return skillStr;
	}

	public String getTimelinessscore() {
		return timelinessscore;
	}

	public String getType() {
		return type;
	}

	public String getWorkderno() {
		return workderno;
	}

	public String getWorkerimgid() {
		return workerimgid;
	}

	public String getWorkerstate() {
		return workerstate;
	}

	public String getYearsofworking() {
		return yearsofworking;
	}

	public void setAccountkind(String accountkind) {
		this.accountkind = accountkind;
	}

	public void setAddressStr(String addressStr) {
		this.addressStr = addressStr;
	}

	public void setAttitudescore(String attitudescore) {
		this.attitudescore = attitudescore;
	}

	public void setAuthenticationscore(String authenticationscore) {
		this.authenticationscore = authenticationscore;
	}

	public void setCreateuserid(String createuserid) {
		this.createuserid = createuserid;
	}

	public void setCreateusername(String createusername) {
		this.createusername = createusername;
	}

	public void setCusername(String cusername) {
		this.cusername = cusername;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmergencymobile(String emergencymobile) {
		this.emergencymobile = emergencymobile;
	}

	public void setEmergencyname(String emergencyname) {
		this.emergencyname = emergencyname;
	}

	public void setFacilitatorid(String facilitatorid) {
		this.facilitatorid = facilitatorid;
	}

	/**
	 * Assigns the reference as given: null is accepted and no format check is done.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setIpflag(String ipflag) {
		this.ipflag = ipflag;
	}

	public void setIsNeedAli(String isNeedAli) {
		this.isNeedAli = isNeedAli;
	}

	public void setIsauthentication(String isauthentication) {
		this.isauthentication = isauthentication;
	}

	public void setIsonline(String isonline) {
		this.isonline = isonline;
	}

	public void setIspartner(String ispartner) {
		this.ispartner = ispartner;
	}

	public void setIssend(String issend) {
		this.issend = issend;
	}

	public void setLastdate(String lastdate) {
		this.lastdate = lastdate;
	}

	public void setLastip(String lastip) {
		this.lastip = lastip;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderright(String orderright) {
		this.orderright = orderright;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setQualityscore(String qualityscore) {
		this.qualityscore = qualityscore;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSkillId(String skillId) {
		this.skillId = skillId;
	}

	public void setSkillStr(String skillStr) {
		this.skillStr = skillStr;
	}

	public void setTimelinessscore(String timelinessscore) {
		this.timelinessscore = timelinessscore;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWorkderno(String workderno) {
		this.workderno = workderno;
	}

	public void setWorkerimgid(String workerimgid) {
		this.workerimgid = workerimgid;
	}

	public void setWorkerstate(String workerstate) {
		this.workerstate = workerstate;
	}

	public void setYearsofworking(String yearsofworking) {
		this.yearsofworking = yearsofworking;
	}
}
