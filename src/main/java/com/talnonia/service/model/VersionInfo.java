/*
 * Describes one app package version record: project, type, version number, package type and
 * package id, all as strings behind plain getters and setters.
 */
package com.talnonia.service.model;

public class VersionInfo {
	/**
	 * versionnumber is text, so ordering versions requires parsing. Compared as strings, "10"
	 * sorts before "9".
	 */
	private String id,
					appproject, // 项目
					type, // 类型
					versionnumber, // 版本号
					apktype, // apk 分类
					apkid;
	
	public String getApkid() {
		return apkid;
	}
	public String getApktype() {
		return apktype;
	}
	public String getAppproject() {
		return appproject;
	}
	public String getId() {
		return id;
	}
	public String getType() {
		return type;
	}
	public String getVersionnumber() {
		return versionnumber;
	}
	public void setApkid(String apkid) {
		this.apkid = apkid;
	}
	public void setApktype(String apktype) {
		this.apktype = apktype;
	}
	public void setAppproject(String appproject) {
		this.appproject = appproject;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setVersionnumber(String versionnumber) {
		this.versionnumber = versionnumber;
	}
}
