/*
 * Bundles a ComplaintDetail with its list of ComplaintProgress entries. The two are set
 * separately, and nothing checks that each entry's complaintid matches the id in info.
 */
package com.talnonia.service.model;

import java.util.List;

public class ComplaintData {

    private ComplaintDetail info;
    private List<ComplaintProgress> processInfoList;

    public ComplaintDetail getInfo() {
        return info;
    }

    public List<ComplaintProgress> getProcessInfoList() {
        return processInfoList;
    }

    public void setInfo(ComplaintDetail info) {
        this.info = info;
    }

    public void setProcessInfoList(List<ComplaintProgress> processInfoList) {
        this.processInfoList = processInfoList;
    }
}
