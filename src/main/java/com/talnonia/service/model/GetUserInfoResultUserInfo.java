/*
 * Holds one profile record: good, middle and bad rating counts, a join date, a skill, a street,
 * service totals and a nested user record. Every field is read and written only through its plain
 * getter and setter with no checks, so unset strings stay null and unset counts stay 0.
 */
package com.talnonia.service.model;

import java.io.Serializable;

public class GetUserInfoResultUserInfo implements Serializable {
    /**
     * The fixed version id keeps Java serialization of this class compatible across builds while
     * the field layout stays compatible; change it only when old serialized forms must be
     * rejected.
     */
    private static final long serialVersionUID = -7086379211451174920L;

    /**
     * The three rating counts are ints and default to 0 when never set, while serviceCount below
     * is a String and must be parsed before any arithmetic with them.
     */
    private int badCount;           //差评
    private String createDate;      //入驻时间
    private int goodCount;          //好评
    private String id;
    private int middleCount;        //中评
    private String skill;           //技能
    private String setup;           //街道
    private String serviceCount;    //服务次数
    private String serviceQuality;  //服务质量

    /**
     * The nested record is null until setUser is called, and getUser returns the same reference,
     * so changes made through it show in this object.
     */
    private GetUserInfoResultUserInfoUser user; //用户信息

    public int getBadCount() {
        return badCount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public String getId() {
        return id;
    }

    public int getMiddleCount() {
        return middleCount;
    }

    public String getServiceCount() {
        return serviceCount;
    }

    public String getServiceQuality() {
        return serviceQuality;
    }

    public String getSetup() {
        return setup;
    }

    public String getSkill() {
        return skill;
    }

    public GetUserInfoResultUserInfoUser getUser() {
        return user;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMiddleCount(int middleCount) {
        this.middleCount = middleCount;
    }

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }

    public void setServiceQuality(String serviceQuality) {
        this.serviceQuality = serviceQuality;
    }

    public void setSetup(String setup) {
        this.setup = setup;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setUser(GetUserInfoResultUserInfoUser user) {
        this.user = user;
    }
}
