/*
 * Wraps the list of HomeImg entries; the list is held by reference and is null until set.
 */
package com.talnonia.service.model;

import java.util.List;

public class HomeImgs {

    private List<HomeImg> dataList;

    public List<HomeImg> getDataList() {
        return dataList;
    }

    public void setDataList(List<HomeImg> dataList) {
        this.dataList = dataList;
    }
}
