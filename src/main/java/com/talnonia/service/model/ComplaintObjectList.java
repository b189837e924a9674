/*
 * Wraps a list of ComplaintObject. getDataList hands back the stored list itself, so changes made
 * through it affect this wrapper.
 */
package com.talnonia.service.model;

import java.util.List;

public class ComplaintObjectList {

    private List<ComplaintObject> dataList;

    public List<ComplaintObject> getDataList() {
        return dataList;
    }

    public void setDataList(List<ComplaintObject> dataList) {
        this.dataList = dataList;
    }
}
