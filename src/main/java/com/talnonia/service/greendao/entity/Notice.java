/*
 * A plain greenDAO entity with no @Id, so its table has no declared key and nothing here stops the
 * same noticeId and userId pair from being stored twice.
 */
package com.talnonia.service.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;

/**
 * 本地已读通知记录 (本地表 NOTICE): 用户 userId 已读通知 noticeId, flag 1 = 已读.
 */
@Entity
public class Notice {
    private String noticeId;
    private String userId;
    /**
     * Primitive, so it is never null, and it is 0 after the no-argument constructor.
     */
    private int flag;

    public Notice(String noticeId, String userId, int flag) {
        this.noticeId = noticeId;
        this.userId = userId;
        this.flag = flag;
    }

    public Notice() {
    }

    public String getNoticeId() {
        return this.noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
