/*
 * Skill entry giving a skill id and name as read-only Strings.
 */
package com.talnonia.service.model;

/**
 * 技能
 */
public class Skill {
    private String skillid;
    private String skillname;

    public String getSkillid() {
        return skillid;
    }

    public String getSkillname() {
        return skillname;
    }
}
