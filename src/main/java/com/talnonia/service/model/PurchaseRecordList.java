/*
 * Wraps a PurchaseRecords container together with a priceSum string; the sum is stored as given,
 * not computed from the wrapped records.
 */
package com.talnonia.service.model;

public class PurchaseRecordList
{
  private PurchaseRecords list;
  private String priceSum;

  public PurchaseRecords getList()
  {
    return this.list;
  }

  public String getPriceSum() {
    return this.priceSum;
  }

  public void setList(PurchaseRecords list) {
    this.list = list;
  }

  public void setPriceSum(String priceSum) {
    this.priceSum = priceSum;
  }
}
