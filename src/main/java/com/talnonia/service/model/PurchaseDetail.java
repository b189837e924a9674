/*
 * Mutable String-only holder for one line of a purchase: the material's identity and description,
 * a quantity, two price fields and a line total, plus an id linking it to a purchase record. No
 * member computes anything, and total_amount is never derived from purchase_count and
 * purchase_price here, so a caller that changes either must update the total itself.
 */
package com.talnonia.service.model;

public class PurchaseDetail
{
  private String id;
  private String material_code;
  private String material_id;
  private String material_model;
  private String material_name;
  private String material_standard;
  private String measure_unit;
  /**
   * Separate from purchase_price; both are plain text, and this class never compares them.
   */
  private String public_price;
  /**
   * Quantity held as text, so a value such as "2.5" or "" is stored as-is; any numeric check
   * belongs to the caller.
   */
  private String purchase_count;
  private String purchase_price;
  /**
   * Linking id kept as a String; the getter and setter repeat this exact field name, so renaming
   * one without the others breaks the accessor pair.
   */
  private String purchase_rocord_id;
  /**
   * Not computed from count and price here; it holds whatever the last setTotal_amount call
   * stored, or null.
   */
  private String total_amount;

  public String getId()
  {
    return this.id;
  }

  public String getMaterial_code() {
    return this.material_code;
  }

  public String getMaterial_id() {
    return this.material_id;
  }

  public String getMaterial_model() {
    return this.material_model;
  }

  public String getMaterial_name() {
    return this.material_name;
  }

  public String getMaterial_standard() {
    return this.material_standard;
  }

  public String getMeasure_unit() {
    return this.measure_unit;
  }

  public String getPublic_price() {
    return this.public_price;
  }

  public String getPurchase_count() {
    return this.purchase_count;
  }

  public String getPurchase_price() {
    return this.purchase_price;
  }

  public String getPurchase_rocord_id() {
    return this.purchase_rocord_id;
  }

  public String getTotal_amount() {
    return this.total_amount;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setMaterial_code(String material_code) {
    this.material_code = material_code;
  }

  public void setMaterial_id(String material_id) {
    this.material_id = material_id;
  }

  public void setMaterial_model(String material_model) {
    this.material_model = material_model;
  }

  public void setMaterial_name(String material_name) {
    this.material_name = material_name;
  }

  public void setMaterial_standard(String material_standard) {
    this.material_standard = material_standard;
  }

  public void setMeasure_unit(String measure_unit) {
    this.measure_unit = measure_unit;
  }

  public void setPublic_price(String public_price) {
    this.public_price = public_price;
  }

  public void setPurchase_count(String purchase_count) {
    this.purchase_count = purchase_count;
  }

  public void setPurchase_price(String purchase_price) {
    this.purchase_price = purchase_price;
  }

  public void setPurchase_rocord_id(String purchase_rocord_id) {
    this.purchase_rocord_id = purchase_rocord_id;
  }

  public void setTotal_amount(String total_amount) {
    this.total_amount = total_amount;
  }
}
