/*
 * Holds one notice: an id, a title, content, creation and modification times, and three display
 * strings for notice type, status and user type, all as Strings with plain accessors.
 */
package com.talnonia.service.model;

public class NoticeDetail {
    private String content;
    /**
     * createtime and modifytime are raw text; the class neither parses them nor checks that
     * modifytime is not earlier than createtime.
     */
    private String createtime;
    private String id;
    private String modifytime;
    /**
     * The Str fields hold text forms only, and no matching raw code field exists in this class, so
     * the notice type, status and user type cannot be read back as codes from it.
     */
    private String noticetypeStr;
    private String statusStr;
    private String title;
    private String usertypeStr;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public String getModifytime() {
        return modifytime;
    }

    public String getNoticetypeStr() {
        return noticetypeStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getTitle() {
        return title;
    }

    public String getUsertypeStr() {
        return usertypeStr;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public void setNoticetypeStr(String noticetypeStr) {
        this.noticetypeStr = noticetypeStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsertypeStr(String usertypeStr) {
        this.usertypeStr = usertypeStr;
    }
}
