/*
 * Holds one List of PurchaseRecord; the getter returns the reference last set, or null.
 */
package com.talnonia.service.model;

import java.util.List;

public class PurchaseRecords
{
  private List<PurchaseRecord> list;

  public List<PurchaseRecord> getList()
  {
    return this.list;
  }

  public void setList(List<PurchaseRecord> list) {
    this.list = list;
  }
}
