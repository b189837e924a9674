/*
 * Mutable holder that pairs a list of Promotion objects with the insertflag and message strings;
 * each accessor reads or writes one field directly, without copying the list or checking values.
 */
package com.talnonia.service.model;

import java.util.List;

public class Promotions
{
  private List<Promotion> dataList;
  private String insertflag;
  private String message;

  public List<Promotion> getDataList()
  {
    return this.dataList;
  }

  public String getInsertflag()
  {
    return this.insertflag;
  }

  public String getMessage()
  {
    return this.message;
  }

  public void setDataList(List<Promotion> dataList)
  {
    this.dataList = dataList;
  }

  public void setInsertflag(String insertflag)
  {
    this.insertflag = insertflag;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }
}
