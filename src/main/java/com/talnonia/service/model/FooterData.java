/*
 * Carries footer display state as two visibility flags and a title, set through either constructor
 * or the setters.
 */
package com.talnonia.service.model;

public class FooterData {

	private boolean isShowFooter;
	private boolean isShowProgressBar;
	private String title;
	
	
	public String getTitle() {
		return title;
	}
	/**
	 * These are bean-style boolean accessors, so introspection sees properties named showFooter
	 * and showProgressBar rather than the field names.
	 */
	public boolean isShowFooter() {
		return isShowFooter;
	}
	public boolean isShowProgressBar() {
		return isShowProgressBar;
	}
	public void setShowFooter(boolean isShowFooter) {
		this.isShowFooter = isShowFooter;
	}
	public void setShowProgressBar(boolean isShowProgressBar) {
		this.isShowProgressBar = isShowProgressBar;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Sets all three values at once; the no-argument constructor below leaves both flags false and
	 * title null.
	 */
	public FooterData(boolean isShowFooter, boolean isShowProgressBar, String title) {
		super();
		this.isShowFooter = isShowFooter;
		this.isShowProgressBar = isShowProgressBar;
		this.title = title;
	}
	
	public FooterData() {
		super();
	}
	
}
