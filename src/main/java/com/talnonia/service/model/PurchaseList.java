/*
 * Mutable String-only record with the same ten fields and accessors as PurchaseApply, so an
 * instance describes one purchase and its buyer's contact data in the same shape. Getters return
 * the stored value and setters overwrite it, with nothing derived or checked, so every field
 * starts as null until it is set.
 */
package com.talnonia.service.model;

public class PurchaseList
{
  private String code;
  private String create_time;
  /**
   * Identifier kept as text; this class enforces no uniqueness or format.
   */
  private String id;
  private String purchase_user_email;
  private String purchase_user_id;
  private String purchase_user_name;
  private String purchase_user_phone;
  /**
   * Free text; both null and empty values are accepted.
   */
  private String receive_address;
  private String status;
  /**
   * Stored as text like every other field here, so summing prices across instances requires
   * parsing each value first.
   */
  private String total_price;

  public String getCode()
  {
    return this.code;
  }

  public String getCreate_time()
  {
    return this.create_time;
  }

  public String getId() {
    return this.id;
  }

  public String getPurchase_user_email() {
    return this.purchase_user_email;
  }

  public String getPurchase_user_id() {
    return this.purchase_user_id;
  }

  public String getPurchase_user_name() {
    return this.purchase_user_name;
  }

  public String getPurchase_user_phone() {
    return this.purchase_user_phone;
  }

  public String getReceive_address() {
    return this.receive_address;
  }

  public String getStatus() { return this.status;
  }

  public String getTotal_price() {
    return this.total_price;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setPurchase_user_email(String purchase_user_email)
  {
    this.purchase_user_email = purchase_user_email;
  }

  public void setPurchase_user_id(String purchase_user_id)
  {
    this.purchase_user_id = purchase_user_id;
  }

  public void setPurchase_user_name(String purchase_user_name)
  {
    this.purchase_user_name = purchase_user_name;
  }

  public void setPurchase_user_phone(String purchase_user_phone)
  {
    this.purchase_user_phone = purchase_user_phone;
  }

  public void setReceive_address(String receive_address)
  {
    this.receive_address = receive_address;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public void setTotal_price(String total_price)
  {
    this.total_price = total_price;
  }
}
