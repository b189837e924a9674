/*
 * Wraps a list of ChangedStatement entries. getDataList returns the stored reference itself, which
 * is null until setDataList is called.
 */
package com.talnonia.service.model;

import java.util.List;

public class ChangedStatements {

    private List<ChangedStatement> dataList;

    public List<ChangedStatement> getDataList() {
        return dataList;
    }

    public void setDataList(List<ChangedStatement> dataList) {
        this.dataList = dataList;
    }
}
