/*
 * Mutable holder of sixteen String fields for one rating entry, covering an assessment id and
 * name, the baderid and badername pair, order references, a single score and the verifier. Each
 * getter returns its field and each setter overwrites it without validation, so every field is
 * null until its setter is called.
 */
package com.talnonia.service.model;

public class RatingRecord
{
  private String assessid;
  private String assessname;
  private String baderid;
  private String badername;
  private String badpartnerstate;
  /**
   * Raw type value; badtypeStr is a separate field and neither is derived from the other here, so
   * both must be set to keep them consistent.
   */
  private String badtype;
  /**
   * Unlike the other fields, this name uses camel case, so its accessors are getBadtypeStr and
   * setBadtypeStr.
   */
  private String badtypeStr;
  private String createtime;
  private String id;
  private String isdel;
  private String orderid;
  /**
   * Text about the order, held alongside orderid and ordernumber; the three are set independently
   * and never cross-checked.
   */
  private String orderinfo;
  private String ordernumber;
  /**
   * Score held as text, so any arithmetic on it needs parsing first, and a non-numeric value is
   * stored without error.
   */
  private String singlescore;
  private String verifier;
  private String verifierid;

  public String getAssessid()
  {
    return this.assessid;
  }

  public String getAssessname()
  {
    return this.assessname;
  }

  public String getBaderid()
  {
    return this.baderid;
  }

  public String getBadername()
  {
    return this.badername;
  }

  public String getBadpartnerstate()
  {
    return this.badpartnerstate;
  }

  public String getBadtype()
  {
    return this.badtype;
  }

  public String getBadtypeStr()
  {
    return this.badtypeStr;
  }

  public String getCreatetime() {
    return this.createtime;
  }

  public String getId() {
    return this.id;
  }

  public String getIsdel() {
    return this.isdel;
  }

  public String getOrderid() {
    return this.orderid;
  }

  public String getOrderinfo() {
    return this.orderinfo;
  }

  public String getOrdernumber() {
    return this.ordernumber;
  }

  public String getSinglescore() {
    return this.singlescore;
  }

  public String getVerifier() {
    return this.verifier;
  }

  public String getVerifierid() {
    return this.verifierid;
  }

  public void setAssessid(String assessid) {
    this.assessid = assessid;
  }

  public void setAssessname(String assessname) {
    this.assessname = assessname;
  }

  public void setBaderid(String baderid) {
    this.baderid = baderid;
  }

  public void setBadername(String badername) {
    this.badername = badername;
  }

  public void setBadpartnerstate(String badpartnerstate) {
    this.badpartnerstate = badpartnerstate;
  }

  public void setBadtype(String badtype) {
    this.badtype = badtype;
  }

  public void setBadtypeStr(String badtypeStr) {
    this.badtypeStr = badtypeStr;
  }

  public void setCreatetime(String createtime) {
    this.createtime = createtime;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIsdel(String isdel) {
    this.isdel = isdel;
  }

  public void setOrderid(String orderid) {
    this.orderid = orderid;
  }

  public void setOrderinfo(String orderinfo) {
    this.orderinfo = orderinfo;
  }

  public void setOrdernumber(String ordernumber) {
    this.ordernumber = ordernumber;
  }

  public void setSinglescore(String singlescore) {
    this.singlescore = singlescore;
  }

  public void setVerifier(String verifier) {
    this.verifier = verifier;
  }

  public void setVerifierid(String verifierid) {
    this.verifierid = verifierid;
  }
}
