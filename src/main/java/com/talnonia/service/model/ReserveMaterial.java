/*
 * Serializable, String-only description of a material with an amount, a product name and two price
 * fields. Accessors read and write fields directly and nothing is computed, so relationships such
 * as amount times price are left to callers.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * Implements Serializable but declares no serialVersionUID, so the JVM derives one from the class
 * shape. Adding or removing a member changes that value and breaks deserialization of instances
 * serialized before the change.
 */
public class ReserveMaterial
  implements Serializable
{
  private String amount;
  private String material_code;
  private String material_id;
  private String material_name;
  private String material_standard;
  private String measure_unit;
  private String product_name;
  private String public_price;
  /**
   * Kept apart from public_price; both are text, and this class never compares them.
   */
  private String receive_price;

  public String getAmount()
  {
    return this.amount;
  }

  public String getMaterial_code() {
    return this.material_code;
  }

  public String getMaterial_id() {
    return this.material_id;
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

  public String getProduct_name() {
    return this.product_name;
  }

  public String getPublic_price() {
    return this.public_price;
  }

  public String getReceive_price() {
    return this.receive_price;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setMaterial_code(String material_code) {
    this.material_code = material_code;
  }

  public void setMaterial_id(String material_id) {
    this.material_id = material_id;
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

  public void setProduct_name(String product_name) {
    this.product_name = product_name;
  }

  public void setPublic_price(String public_price) {
    this.public_price = public_price;
  }

  public void setReceive_price(String receive_price) {
    this.receive_price = receive_price;
  }
}
