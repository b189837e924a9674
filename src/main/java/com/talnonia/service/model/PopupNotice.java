/*
 * Read-only pop-up notice with id, title, creation time and content, all Strings.
 */
package com.talnonia.service.model;

/**
 * 弹出通知
 */
public class PopupNotice {
    private String id;
    private String title;
    private String createtime;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }
}
