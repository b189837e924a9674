/*
 * Wraps a list of Complaints. The getter returns the stored reference, which is null until
 * setDataList runs.
 */
package com.talnonia.service.model;

import java.util.List;

public class ComplaintList {

    private List<Complaints> dataList;

    public List<Complaints> getDataList() {
        return dataList;
    }

    public void setDataList(List<Complaints> dataList) {
        this.dataList = dataList;
    }
}
