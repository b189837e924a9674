/*
 * Wraps a ReturnRecords container with a sum_price string that is stored as supplied rather than
 * computed from the wrapped records.
 */
package com.talnonia.service.model;

public class ReturnRecordList
{
  private ReturnRecords list;
  private String sum_price;

  public ReturnRecords getList()
  {
    return this.list;
  }

  public String getSum_price()
  {
    return this.sum_price;
  }

  public void setList(ReturnRecords list)
  {
    this.list = list;
  }

  public void setSum_price(String sum_price)
  {
    this.sum_price = sum_price;
  }
}
