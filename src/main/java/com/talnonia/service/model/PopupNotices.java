/*
 * Holds two separate lists of PopupNotice, tList and wList, each stored and returned by reference
 * and null until its setter runs.
 */
package com.talnonia.service.model;

import java.util.List;

/**
 * 描述：多条通知公告/网络公告
 */

public class PopupNotices {
    private List<PopupNotice> tList;
    private List<PopupNotice> wList;

    public List<PopupNotice> gettList() {
        return tList;
    }

    public List<PopupNotice> getwList() {
        return wList;
    }

    public void settList(List<PopupNotice> tList) {
        this.tList = tList;
    }

    public void setwList(List<PopupNotice> wList) {
        this.wList = wList;
    }
}
