/*
 * Holds one account's details as plain strings with a getter and setter per field, and no
 * validation or conversion. Every field stays null until its setter runs. Amounts are text too,
 * both the display forms such as amountStr and the raw amount, so callers must parse them before
 * any arithmetic.
 */
package com.talnonia.service.model;

public class AccountInfo {
	
	/**
	 * id : 2d55bbe84d894b9e9561bc28840e22bd
	 * amountStr : ￥1125.00
	 * lastwithdrawdate :
	 * amountIn : ￥0.00
	 * amountOut : ￥0.00
	 */

	private String id;

	private String mobile;

	private String amountStr;

	private String lastwithdrawdate;

	private String username;

	private String amountIn;

	private String amountOut;

	private String alipayname;

	private String alipayuserid;

	private String alipaymobile;

	/**
	 * type is free text; no values are checked or restricted here.
	 */
	private String type;


	/**
	 * The fields from cardId to email have no sample in the comment above and, like the rest,
	 * change only through their setters.
	 */
	private String cardId;
	/**
	 * hasPayPassword is a String, not a boolean, so a caller must compare its text rather than
	 * test it as a flag.
	 */
	private String hasPayPassword;
	/**
	 * amount and amountStr are separate fields; setting one leaves the other unchanged.
	 */
	private String amount;
	private String cardType;
	private String cardNo;
	private String email;

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getHasPayPassword() {
		return hasPayPassword;
	}

	public void setHasPayPassword(String hasPayPassword) {
		this.hasPayPassword = hasPayPassword;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAmountStr(String amountStr) {
		this.amountStr = amountStr;
	}

	public void setLastwithdrawdate(String lastwithdrawdate) {
		this.lastwithdrawdate = lastwithdrawdate;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setAmountIn(String amountIn) {
		this.amountIn = amountIn;
	}

	public void setAmountOut(String amountOut) {
		this.amountOut = amountOut;
	}

	public String getId() {
		return id;
	}

	public String getAmountStr() {
		return amountStr;
	}

	public String getLastwithdrawdate() {
		return lastwithdrawdate;
	}

	public String getUsername() {
		return username;
	}

	public String getAmountIn() {
		return amountIn;
	}

	public String getAmountOut() {
		return amountOut;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAlipayname() {
		return alipayname;
	}

	public void setAlipayname(String alipayname) {
		this.alipayname = alipayname;
	}

	public String getAlipayuserid() {
		return alipayuserid;
	}

	public void setAlipayuserid(String alipayuserid) {
		this.alipayuserid = alipayuserid;
	}

	public String getAlipaymobile() {
		return alipaymobile;
	}

	public void setAlipaymobile(String alipaymobile) {
		this.alipaymobile = alipaymobile;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
