/*
 * Mutable String-only holder for one material line linked to a parent return through return_id,
 * with return_number, return_price, create_time and is_del values. Every member is a plain
 * accessor, so nothing is validated or derived, and all fields start as null.
 */
package com.talnonia.service.model;

public class ReturnDetail
{
  private String create_time;
  private String id;
  private String is_del;
  private String material_id;
  private String material_name;
  /**
   * Link to the owning return, kept as text; this class does not check that it matches any
   * ReturnRecord id.
   */
  private String return_id;
  private String return_number;
  /**
   * Price as text, so any total across lines must parse each value.
   */
  private String return_price;

  public String getCreate_time()
  {
    return this.create_time;
  }

  public String getId() {
    return this.id;
  }

  public String getIs_del() {
    return this.is_del;
  }

  public String getMaterial_id() {
    return this.material_id;
  }

  public String getMaterial_name() {
    return this.material_name;
  }

  public String getReturn_id() {
    return this.return_id;
  }

  public String getReturn_number() {
    return this.return_number;
  }

  public String getReturn_price() {
    return this.return_price;
  }

  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIs_del(String is_del) {
    this.is_del = is_del;
  }

  public void setMaterial_id(String material_id) {
    this.material_id = material_id;
  }

  public void setMaterial_name(String material_name) {
    this.material_name = material_name;
  }

  public void setReturn_id(String return_id) {
    this.return_id = return_id;
  }

  public void setReturn_number(String return_number) {
    this.return_number = return_number;
  }

  public void setReturn_price(String return_price) {
    this.return_price = return_price;
  }
}
