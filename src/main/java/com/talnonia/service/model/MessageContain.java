/*
 * Wraps a list of MessageInfo entries with a countnum string; countnum is stored separately and is
 * never computed from or checked against the size of dataList, which is null until set.
 */
package com.talnonia.service.model;

import java.util.List;

public class MessageContain {
    private String countnum;
    private List<MessageInfo> dataList;

    public String getCountnum() {
        return countnum;
    }

    public List<MessageInfo> getDataList() {
        return dataList;
    }

    public void setCountnum(String countnum) {
        this.countnum = countnum;
    }

    public void setDataList(List<MessageInfo> dataList) {
        this.dataList = dataList;
    }
}
