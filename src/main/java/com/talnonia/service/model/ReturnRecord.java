/*
 * Mutable String-only header for one return, holding its code, status, time, the returning user's
 * id, name and phone, a facilitator id, an is_del value and a total price. Getters return fields
 * as stored and setters overwrite them, so no status transition or total is enforced or computed
 * here.
 */
package com.talnonia.service.model;

public class ReturnRecord
{
  private String facilitatorid;
  private String id;
  private String is_del;
  private String return_code;
  /**
   * Any String is accepted; no fixed set of status values is checked.
   */
  private String return_status;
  /**
   * Time kept as text in whatever format the caller supplies.
   */
  private String return_time;
  private String return_user_id;
  private String return_user_name;
  private String return_user_phone;
  /**
   * Stored as given and not summed from any ReturnDetail lines, so it can differ from their prices
   * unless callers keep the two in step.
   */
  private String total_price;

  public String getFacilitatorid()
  {
    return this.facilitatorid;
  }

  public String getId()
  {
    return this.id;
  }

  public String getIs_del()
  {
    return this.is_del;
  }

  public String getReturn_code()
  {
    return this.return_code;
  }

  public String getReturn_status()
  {
    return this.return_status;
  }

  public String getReturn_time()
  {
    return this.return_time;
  }

  public String getReturn_user_id()
  {
    return this.return_user_id;
  }

  public String getReturn_user_name()
  {
    return this.return_user_name;
  }

  public String getReturn_user_phone()
  {
    return this.return_user_phone;
  }

  public String getTotal_price()
  {
    return this.total_price;
  }

  public void setFacilitatorid(String facilitatorid)
  {
    this.facilitatorid = facilitatorid;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setIs_del(String is_del)
  {
    this.is_del = is_del;
  }

  public void setReturn_code(String return_code)
  {
    this.return_code = return_code;
  }

  public void setReturn_status(String return_status)
  {
    this.return_status = return_status;
  }

  public void setReturn_time(String return_time)
  {
    this.return_time = return_time;
  }

  public void setReturn_user_id(String return_user_id)
  {
    this.return_user_id = return_user_id;
  }

  public void setReturn_user_name(String return_user_name)
  {
    this.return_user_name = return_user_name;
  }

  public void setReturn_user_phone(String return_user_phone)
  {
    this.return_user_phone = return_user_phone;
  }

  public void setTotal_price(String total_price)
  {
    this.total_price = total_price;
  }
}
