/*
 * Wraps a list of ComplaintProblem that stays null until setDataList is called. No copy is made on
 * get or set.
 */
package com.talnonia.service.model;

import java.util.List;

public class ComplaintProblemList {

    private List<ComplaintProblem> dataList;

    public List<ComplaintProblem> getDataList() {
        return dataList;
    }

    public void setDataList(List<ComplaintProblem> dataList) {
        this.dataList = dataList;
    }
}
