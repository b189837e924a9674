/*
 * Pairs a list of SinglePoolOrder entries with a count held as a String. The count is set
 * separately and is not derived from the list's size.
 */
package com.talnonia.service.model;

import java.util.List;

/**
 * 订单列表：orderlist 和订单数 count
 */
public class SinglePoolOrders {
    private String count;
    private List<SinglePoolOrder> orderlist;
	public String getCount() {
		return count;
	}
	public List<SinglePoolOrder> getOrderlist() {
		return orderlist;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setOrderlist(List<SinglePoolOrder> orderlist) {
		this.orderlist = orderlist;
	}
    
}
