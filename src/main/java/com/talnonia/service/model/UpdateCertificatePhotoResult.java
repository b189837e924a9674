/*
 * Groups the temporary file names for the ID card, level certificate, insurance, vehicle picture,
 * work licence and driving licence photos. Each is a separate string with its own getter and
 * setter and no logic.
 */
package com.talnonia.service.model;

import java.io.Serializable;

/**
 * 保存更新证书页面照片的临时文件名
 * 
 */
public class UpdateCertificatePhotoResult implements Serializable {

	/**
	 * Declared explicitly so the serialized form keeps this version id when the class changes;
	 * without it, Java would compute one from the class structure.
	 */
	private static final long serialVersionUID = 5551733763700627799L;

	/**
	 * Each name is null until set, and setting one leaves the other five untouched.
	 */
	private String idCardTemp, // 身份证临时文件
					levelTemp, // 等级证书临时文件
					insuranceTemp, // 保险临时文件
					carPictureTemp, // 车辆图片临时文件
					workLicenseTemp, // 工作证件临时文件
					drivingLicenseTemp; // 驾驶证临时文件

	public String getCarPictureTemp() {
		return carPictureTemp;
	}

	public String getDrivingLicenseTemp() {
		return drivingLicenseTemp;
	}

	public String getIdCardTemp() {
		return idCardTemp;
	}

	public String getInsuranceTemp() {
		return insuranceTemp;
	}

	public String getLevelTemp() {
		return levelTemp;
	}

	public String getWorkLicenseTemp() {
		return workLicenseTemp;
	}

	public void setCarPictureTemp(String carPictureTemp) {
		this.carPictureTemp = carPictureTemp;
	}

	public void setDrivingLicenseTemp(String drivingLicenseTemp) {
		this.drivingLicenseTemp = drivingLicenseTemp;
	}

	public void setIdCardTemp(String idCardTemp) {
		this.idCardTemp = idCardTemp;
	}

	public void setInsuranceTemp(String insuranceTemp) {
		this.insuranceTemp = insuranceTemp;
	}

	public void setLevelTemp(String levelTemp) {
		this.levelTemp = levelTemp;
	}

	public void setWorkLicenseTemp(String workLicenseTemp) {
		this.workLicenseTemp = workLicenseTemp;
	}

}
