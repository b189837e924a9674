package com.talnonia.service.model;

/**
 * Holds six numbered assess groups, each with an id, a score and a sum, plus assessname1 to
 * assessname6. Nothing links a name to its group except the trailing digit. A seventh group needs
 * four new fields and their accessors, because nothing here iterates over the groups.
 */
public class RatingGrade {
	 /**
	  * Every field is a String, so scores, sums, counts, percentages and dates arrive unparsed.
	  * Callers do any numeric conversion and must handle null or non-numeric text.
	  */
	 private String assessid1;
	  private String assessid1score;
	  private String assessid1sum;
	  private String assessid2;
	  private String assessid2score;
	  private String assessid2sum;
	  private String assessid3;
	  private String assessid3score;
	  private String assessid3sum;
	  private String assessid4;
	  private String assessid4score;
	  private String assessid4sum;
	  private String assessid5;
	  private String assessid5score;
	  private String assessid5sum;
	  private String assessid6;
	  private String assessid6score;
	  private String assessid6sum;
	  /**
	   * The assessname fields sit apart from the assessid fields. When reordering, keep the digits
	   * aligned rather than the positions.
	   */
	  private String assessname1;
	  private String assessname2;
	  private String assessname3;
	  private String assessname4;
	  private String assessname5;
	  private String assessname6;
	  /**
	   * baderid and badername keep that spelling in the fields and accessors, so the JavaBeans
	   * property names are baderid and badername.
	   */
	  private String baderid;
	  private String badername;
	  /**
	   * badpartnerstate and badpartnerstatestr are independent fields. Setting one never updates
	   * the other.
	   */
	  private String badpartnerstate;
	  private String badpartnerstatestr;
	  /**
	   * badtype and badtypestr are independent fields. Setting one never updates the other.
	   */
	  private String badtype;
	  private String badtypestr;
	  private String checkscore;
	  private String countdate;
	  private String counttype;
	  private String createtime;
	  /**
	   * finshedordercount keeps that spelling in getFinshedordercount and setFinshedordercount.
	   */
	  private String finshedordercount;
	  private String id;
	  /**
	   * isdel is a plain String. Nothing in this class hides or filters an instance by it.
	   */
	  private String isdel;
	  private String leveltype;
	  private String ordergoodscount;
	  /**
	   * ordergoodspercent is not derived here from ordergoodscount or finshedordercount; it holds
	   * whatever was last set.
	   */
	  private String ordergoodspercent;
	  private String verifier;
	  private String verifierid;
	  
	
	/**
	 * @return the assessid1
	 */
	public String getAssessid1() {
		// Getters return the field as is, or null if it was never set. Setters store without
		// checks, so a null or empty value replaces any earlier one.
		return assessid1;
	}
	/**
	 * @param assessid1 the assessid1 to set
	 */
	public void setAssessid1(String assessid1) {
		this.assessid1 = assessid1;
	}
	/**
	 * @return the assessid1score
	 */
	public String getAssessid1score() {
		return assessid1score;
	}
	/**
	 * @param assessid1score the assessid1score to set
	 */
	public void setAssessid1score(String assessid1score) {
		this.assessid1score = assessid1score;
	}
	/**
	 * @return the assessid1sum
	 */
	public String getAssessid1sum() {
		return assessid1sum;
	}
	/**
	 * @param assessid1sum the assessid1sum to set
	 */
	public void setAssessid1sum(String assessid1sum) {
		this.assessid1sum = assessid1sum;
	}
	/**
	 * @return the assessid2
	 */
	public String getAssessid2() {
		return assessid2;
	}
	/**
	 * @param assessid2 the assessid2 to set
	 */
	public void setAssessid2(String assessid2) {
		this.assessid2 = assessid2;
	}
	/**
	 * @return the assessid2score
	 */
	public String getAssessid2score() {
		return assessid2score;
	}
	/**
	 * @param assessid2score the assessid2score to set
	 */
	public void setAssessid2score(String assessid2score) {
		this.assessid2score = assessid2score;
	}
	/**
	 * @return the assessid2sum
	 */
	public String getAssessid2sum() {
		return assessid2sum;
	}
	/**
	 * @param assessid2sum the assessid2sum to set
	 */
	public void setAssessid2sum(String assessid2sum) {
		this.assessid2sum = assessid2sum;
	}
	/**
	 * @return the assessid3
	 */
	public String getAssessid3() {
		return assessid3;
	}
	/**
	 * @param assessid3 the assessid3 to set
	 */
	public void setAssessid3(String assessid3) {
		this.assessid3 = assessid3;
	}
	/**
	 * @return the assessid3score
	 */
	public String getAssessid3score() {
		return assessid3score;
	}
	/**
	 * @param assessid3score the assessid3score to set
	 */
	public void setAssessid3score(String assessid3score) {
		this.assessid3score = assessid3score;
	}
	/**
	 * @return the assessid3sum
	 */
	public String getAssessid3sum() {
		return assessid3sum;
	}
	/**
	 * @param assessid3sum the assessid3sum to set
	 */
	public void setAssessid3sum(String assessid3sum) {
		this.assessid3sum = assessid3sum;
	}
	/**
	 * @return the assessid4
	 */
	public String getAssessid4() {
		return assessid4;
	}
	/**
	 * @param assessid4 the assessid4 to set
	 */
	public void setAssessid4(String assessid4) {
		this.assessid4 = assessid4;
	}
	/**
	 * @return the assessid4score
	 */
	public String getAssessid4score() {
		return assessid4score;
	}
	/**
	 * @param assessid4score the assessid4score to set
	 */
	public void setAssessid4score(String assessid4score) {
		this.assessid4score = assessid4score;
	}
	/**
	 * @return the assessid4sum
	 */
	public String getAssessid4sum() {
		return assessid4sum;
	}
	/**
	 * @param assessid4sum the assessid4sum to set
	 */
	public void setAssessid4sum(String assessid4sum) {
		this.assessid4sum = assessid4sum;
	}
	/**
	 * @return the assessid5
	 */
	public String getAssessid5() {
		return assessid5;
	}
	/**
	 * @param assessid5 the assessid5 to set
	 */
	public void setAssessid5(String assessid5) {
		this.assessid5 = assessid5;
	}
	/**
	 * @return the assessid5score
	 */
	public String getAssessid5score() {
		return assessid5score;
	}
	/**
	 * @param assessid5score the assessid5score to set
	 */
	public void setAssessid5score(String assessid5score) {
		this.assessid5score = assessid5score;
	}
	/**
	 * @return the assessid5sum
	 */
	public String getAssessid5sum() {
		return assessid5sum;
	}
	/**
	 * @param assessid5sum the assessid5sum to set
	 */
	public void setAssessid5sum(String assessid5sum) {
		this.assessid5sum = assessid5sum;
	}
	/**
	 * @return the assessid6
	 */
	public String getAssessid6() {
		return assessid6;
	}
	/**
	 * @param assessid6 the assessid6 to set
	 */
	public void setAssessid6(String assessid6) {
		this.assessid6 = assessid6;
	}
	/**
	 * @return the assessid6score
	 */
	public String getAssessid6score() {
		return assessid6score;
	}
	/**
	 * @param assessid6score the assessid6score to set
	 */
	public void setAssessid6score(String assessid6score) {
		this.assessid6score = assessid6score;
	}
	/**
	 * @return the assessid6sum
	 */
	public String getAssessid6sum() {
		return assessid6sum;
	}
	/**
	 * @param assessid6sum the assessid6sum to set
	 */
	public void setAssessid6sum(String assessid6sum) {
		this.assessid6sum = assessid6sum;
	}
	/**
	 * @return the assessname1
	 */
	public String getAssessname1() {
		return assessname1;
	}
	/**
	 * @param assessname1 the assessname1 to set
	 */
	public void setAssessname1(String assessname1) {
		this.assessname1 = assessname1;
	}
	/**
	 * @return the assessname2
	 */
	public String getAssessname2() {
		return assessname2;
	}
	/**
	 * @param assessname2 the assessname2 to set
	 */
	public void setAssessname2(String assessname2) {
		this.assessname2 = assessname2;
	}
	/**
	 * @return the assessname3
	 */
	public String getAssessname3() {
		return assessname3;
	}
	/**
	 * @param assessname3 the assessname3 to set
	 */
	public void setAssessname3(String assessname3) {
		this.assessname3 = assessname3;
	}
	/**
	 * @return the assessname4
	 */
	public String getAssessname4() {
		return assessname4;
	}
	/**
	 * @param assessname4 the assessname4 to set
	 */
	public void setAssessname4(String assessname4) {
		this.assessname4 = assessname4;
	}
	/**
	 * @return the assessname5
	 */
	public String getAssessname5() {
		return assessname5;
	}
	/**
	 * @param assessname5 the assessname5 to set
	 */
	public void setAssessname5(String assessname5) {
		this.assessname5 = assessname5;
	}
	/**
	 * @return the assessname6
	 */
	public String getAssessname6() {
		return assessname6;
	}
	/**
	 * @param assessname6 the assessname6 to set
	 */
	public void setAssessname6(String assessname6) {
		this.assessname6 = assessname6;
	}
	/**
	 * @return the baderid
	 */
	public String getBaderid() {
		return baderid;
	}
	/**
	 * @param baderid the baderid to set
	 */
	public void setBaderid(String baderid) {
		this.baderid = baderid;
	}
	/**
	 * @return the badername
	 */
	public String getBadername() {
		return badername;
	}
	/**
	 * @param badername the badername to set
	 */
	public void setBadername(String badername) {
		this.badername = badername;
	}
	/**
	 * @return the badpartnerstate
	 */
	public String getBadpartnerstate() {
		return badpartnerstate;
	}
	/**
	 * @param badpartnerstate the badpartnerstate to set
	 */
	public void setBadpartnerstate(String badpartnerstate) {
		this.badpartnerstate = badpartnerstate;
	}
	/**
	 * @return the badpartnerstatestr
	 */
	public String getBadpartnerstatestr() {
		return badpartnerstatestr;
	}
	/**
	 * @param badpartnerstatestr the badpartnerstatestr to set
	 */
	public void setBadpartnerstatestr(String badpartnerstatestr) {
		this.badpartnerstatestr = badpartnerstatestr;
	}
	/**
	 * @return the badtype
	 */
	public String getBadtype() {
		return badtype;
	}
	/**
	 * @param badtype the badtype to set
	 */
	public void setBadtype(String badtype) {
		this.badtype = badtype;
	}
	/**
	 * @return the badtypestr
	 */
	public String getBadtypestr() {
		return badtypestr;
	}
	/**
	 * @param badtypestr the badtypestr to set
	 */
	public void setBadtypestr(String badtypestr) {
		this.badtypestr = badtypestr;
	}
	/**
	 * @return the checkscore
	 */
	public String getCheckscore() {
		return checkscore;
	}
	/**
	 * @param checkscore the checkscore to set
	 */
	public void setCheckscore(String checkscore) {
		this.checkscore = checkscore;
	}
	/**
	 * @return the countdate
	 */
	public String getCountdate() {
		return countdate;
	}
	/**
	 * @param countdate the countdate to set
	 */
	public void setCountdate(String countdate) {
		this.countdate = countdate;
	}
	/**
	 * @return the counttype
	 */
	public String getCounttype() {
		return counttype;
	}
	/**
	 * @param counttype the counttype to set
	 */
	public void setCounttype(String counttype) {
		this.counttype = counttype;
	}
	/**
	 * @return the createtime
	 */
	public String getCreatetime() {
		return createtime;
	}
	/**
	 * @param createtime the createtime to set
	 */
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	/**
	 * @return the finshedordercount
	 */
	public String getFinshedordercount() {
		return finshedordercount;
	}
	/**
	 * @param finshedordercount the finshedordercount to set
	 */
	public void setFinshedordercount(String finshedordercount) {
		this.finshedordercount = finshedordercount;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return the isdel
	 */
	public String getIsdel() {
		return isdel;
	}
	/**
	 * @param isdel the isdel to set
	 */
	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}
	/**
	 * @return the leveltype
	 */
	public String getLeveltype() {
		return leveltype;
	}
	/**
	 * @param leveltype the leveltype to set
	 */
	public void setLeveltype(String leveltype) {
		this.leveltype = leveltype;
	}
	/**
	 * @return the ordergoodscount
	 */
	public String getOrdergoodscount() {
		return ordergoodscount;
	}
	/**
	 * @param ordergoodscount the ordergoodscount to set
	 */
	public void setOrdergoodscount(String ordergoodscount) {
		this.ordergoodscount = ordergoodscount;
	}
	/**
	 * @return the ordergoodspercent
	 */
	public String getOrdergoodspercent() {
		return ordergoodspercent;
	}
	/**
	 * @param ordergoodspercent the ordergoodspercent to set
	 */
	public void setOrdergoodspercent(String ordergoodspercent) {
		this.ordergoodspercent = ordergoodspercent;
	}
	/**
	 * @return the verifier
	 */
	public String getVerifier() {
		return verifier;
	}
	/**
	 * @param verifier the verifier to set
	 */
	public void setVerifier(String verifier) {
		this.verifier = verifier;
	}
	/**
	 * @return the verifierid
	 */
	public String getVerifierid() {
		return verifierid;
	}
	/**
	 * @param verifierid the verifierid to set
	 */
	public void setVerifierid(String verifierid) {
		this.verifierid = verifierid;
	}

}
