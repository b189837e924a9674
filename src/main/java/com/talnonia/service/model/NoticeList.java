/*
 * Notice list row with id, title and modification time as text.
 */
package com.talnonia.service.model;

/**
 * 通知公告列表项; state 1 = 已读, 0 = 未读 (set locally)
 */
public class NoticeList {
    private String id;
    private String title;
    private String modifytime;
    /**
     * state is the only settable field, so read status is marked on the client: 1 means read, and
     * 0, the int default, means unread.
     */
    private int state;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getModifytime() {
        return modifytime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
