/*
 * Pairs one material id with a purchase amount, both Strings that are stored and returned
 * unchanged.
 */
package com.talnonia.service.model;

public class PurchaseMaterialList
{
  private String material_id;
  /**
   * Text, not a number; no range or sign is checked.
   */
  private String purchase_amount;

  public String getMaterial_id()
  {
    return this.material_id;
  }

  public String getPurchase_amount() {
    return this.purchase_amount;
  }

  public void setMaterial_id(String material_id) {
    this.material_id = material_id;
  }

  public void setPurchase_amount(String purchase_amount) {
    this.purchase_amount = purchase_amount;
  }
}
