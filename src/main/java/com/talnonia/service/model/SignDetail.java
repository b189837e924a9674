/*
 * Describes the state of a deposit application after signing: its id, type, status code and status
 * text, dates, images, province, verifier, reject remark, and the service provider's id, name and
 * phone. Every field is a String, including cashDepositApplyFollowList, which holds the flow list
 * as raw text rather than as a list of objects. The class implements Serializable, so changing its
 * fields alters its serialized form. Each accessor only reads or writes its own field.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 交押金签字后的详情
 * 
 */
public class SignDetail implements Serializable{
    /**
     * appremark, like the other undocumented fields here, has no rules attached, and any String or
     * null is stored.
     */
    private String appremark;
    /**流程列表*/
    private String cashDepositApplyFollowList;
    private String action;
    /**日期 支付文字描述*/
    private String cashdate;
    /**收退款描述*/
    private String cashresult;
    /**
     * Dates here are text with no format enforced.
     */
    private String createdate;
    private String id;
    /**
     * imgs and imgurl are separate fields; neither is derived from the other.
     */
    private String imgs;
    private String imgurl;
    private String modifydate;
    private String province;
    /**
     * province and provinceid are set independently, so nothing keeps the id matched to the name.
     */
    private String provinceid;
    private String rejectremark;
    /**
     * status holds the raw state and statusStr its text. They are set separately, so changing one
     * leaves the other as it was.
     */
    private String status;
    /**状态 待收退款等*/
    private String statusStr;
    private String type;
    /**验证审核者*/
    private String verifier;
    /**
     * verifierid pairs with verifier, which the field comment gives as the reviewer; the two are
     * not kept in step here.
     */
    private String verifierid;
    /**状态描述*/
    private String waiterTypeStr;
    /**
     * waiterid pairs with waitername and waitertel; all three are set separately.
     */
    private String waiterid;
    /**服务商名字*/
    private String waitername;
    /**服务商电话*/
    private String waitertel;
	public String getAction() {
		return action;
	}
	public String getAppremark() {
		return appremark;
	}
	/**
	 * Returns the flow list as one String. Callers that need separate entries parse it themselves.
	 */
	public String getCashDepositApplyFollowList() {
		return cashDepositApplyFollowList;
	}
	public String getCashdate() {
		return cashdate;
	}
	public String getCashresult() {
		return cashresult;
	}
	public String getCreatedate() {
		return createdate;
	}
	public String getId() {
		return id;
	}
	public String getImgs() {
		return imgs;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getModifydate() {
		return modifydate;
	}
	public String getProvince() {
		return province;
	}
	public String getProvinceid() {
		return provinceid;
	}
	public String getRejectremark() {
		return rejectremark;
	}
	public String getStatus() {
		return status;
	}
	public String getStatusStr() {
		return statusStr;
	}
	public String getType() {
		return type;
	}
	public String getVerifier() {
		return verifier;
	}
	public String getVerifierid() {
		return verifierid;
	}
	public String getWaiterTypeStr() {
		return waiterTypeStr;
	}
	public String getWaiterid() {
		return waiterid;
	}
	public String getWaitername() {
		return waitername;
	}
	public String getWaitertel() {
		return waitertel;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public void setAppremark(String appremark) {
		this.appremark = appremark;
	}
	public void setCashDepositApplyFollowList(String cashDepositApplyFollowList) {
		this.cashDepositApplyFollowList = cashDepositApplyFollowList;
	}
	public void setCashdate(String cashdate) {
		this.cashdate = cashdate;
	}
	public void setCashresult(String cashresult) {
		this.cashresult = cashresult;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImgs(String imgs) {
		this.imgs = imgs;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public void setModifydate(String modifydate) {
		this.modifydate = modifydate;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}
	public void setRejectremark(String rejectremark) {
		this.rejectremark = rejectremark;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setVerifier(String verifier) {
		this.verifier = verifier;
	}
	public void setVerifierid(String verifierid) {
		this.verifierid = verifierid;
	}
	public void setWaiterTypeStr(String waiterTypeStr) {
		this.waiterTypeStr = waiterTypeStr;
	}
	public void setWaiterid(String waiterid) {
		this.waiterid = waiterid;
	}
	public void setWaitername(String waitername) {
		this.waitername = waitername;
	}
	public void setWaitertel(String waitertel) {
		this.waitertel = waitertel;
	}
  
}
