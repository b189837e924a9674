/*
 * Holds one List of ReturnRecord; the getter returns the reference last set, or null.
 */
package com.talnonia.service.model;

import java.util.List;

public class ReturnRecords
{
  private List<ReturnRecord> list;

  public List<ReturnRecord> getList()
  {
    return this.list;
  }

  public void setList(List<ReturnRecord> list)
  {
    this.list = list;
  }
}
