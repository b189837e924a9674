/*
 * Wraps a list of TimeoutInfo records under a single dataList property, which is null until set.
 */
package com.talnonia.service.model;

import java.util.List;

public class TimeoutInfos {
 
	private List<TimeoutInfo> dataList;

	public List<TimeoutInfo> getDataList() {
		return dataList;
	}

	public void setDataList(List<TimeoutInfo> dataList) {
		this.dataList = dataList;
	}
	
}
