/*
 * Wraps one page of OrderItem results together with paging values such as page number, page size,
 * row range, total and navigation flags. Every paging value, the yes-or-no flags included, is a
 * String, and nothing here computes them or checks them against list. Whoever builds the object
 * sets each value, and the class only stores and returns them.
 */
package com.talnonia.service.model;

import java.util.List;

public class OrderItems {

	/**
	 * startRow and endRow are kept as text; a caller that needs a row range must parse them and
	 * handle null.
	 */
	private String endRow;
	private String firstPage;
	/**
	 * hasNextPage and the other flag fields below are Strings rather than booleans, so null means
	 * unset rather than false and callers must parse the text.
	 */
	private String hasNextPage;
	private String hasPreviousPage;
	private String isFirstPage;
	private String isLastPage;
	private String lastPage;
	/**
	 * The page's rows; null until setList is called, so callers should expect null as well as an
	 * empty list.
	 */
	private List<OrderItem> list;
	private String navigatePages;
	private String nextPage;
	private String orderBy;
	private String pageNum;
	private String pageSize;
	private String pages;
	private String prePage;
	/**
	 * size is stored independently of list, so it is not guaranteed to match the number of
	 * elements actually held.
	 */
	private String size;
	private String startRow;
	private String total;

	public String getEndRow() {
		return endRow;
	}

	public String getFirstPage() {
		return firstPage;
	}

	public String getHasNextPage() {
		return hasNextPage;
	}

	public String getHasPreviousPage() {
		return hasPreviousPage;
	}

	public String getIsFirstPage() {
		return isFirstPage;
	}

	public String getIsLastPage() {
		return isLastPage;
	}

	public String getLastPage() {
		return lastPage;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through the returned list are
	 * seen by this object.
	 */
	public List<OrderItem> getList() {
		return list;
	}

	public String getNavigatePages() {
		return navigatePages;
	}

	public String getNextPage() {
		return nextPage;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public String getPageNum() {
		return pageNum;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getPages() {
		return pages;
	}

	public String getPrePage() {
		return prePage;
	}

	public String getSize() {
		return size;
	}

	public String getStartRow() {
		return startRow;
	}

	public String getTotal() {
		return total;
	}

	public void setEndRow(String endRow) {
		this.endRow = endRow;
	}

	public void setFirstPage(String firstPage) {
		this.firstPage = firstPage;
	}

	public void setHasNextPage(String hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public void setHasPreviousPage(String hasPreviousPage) {
		this.hasPreviousPage = hasPreviousPage;
	}

	public void setIsFirstPage(String isFirstPage) {
		this.isFirstPage = isFirstPage;
	}

	public void setIsLastPage(String isLastPage) {
		this.isLastPage = isLastPage;
	}

	public void setLastPage(String lastPage) {
		this.lastPage = lastPage;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show up through getList.
	 */
	public void setList(List<OrderItem> list) {
		this.list = list;
	}

	public void setNavigatePages(String navigatePages) {
		this.navigatePages = navigatePages;
	}

	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}

	public void setPrePage(String prePage) {
		this.prePage = prePage;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setStartRow(String startRow) {
		this.startRow = startRow;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
