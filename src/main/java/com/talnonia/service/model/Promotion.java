/*
 * Holds one promotion configuration entry as string fields: ids, a creator, a creation date, a
 * name, an audit state and a role restriction, each with plain accessors. The coded fields
 * auditstate and roletype have display companions, auditstateStr and roletypeStr, which are never
 * derived from the codes, so each must be set on its own.
 */
package com.talnonia.service.model;

public class Promotion {
    /**
     * The code is text, so tests need string comparison, for example "1".equals(getAuditstate()),
     * which returns false rather than throwing when the value is null.
     */
    private String auditstate;//是否已经被审核通过了 1 已审核 0:未审核
    private String auditstateStr;
    private String createdate;//创建日期
    private String createuserid;//创建人
    private String extendkindid;//活动id
    /**
     * extendkindid, extendkinsetdid and id are three separate ids; nothing here links them.
     */
    private String extendkinsetdid;//活动配置id
    private String id;//活动的配置表id
    private String kindname;//名称
    private String roletype;//限制参加活动人员角色 0 店经理 1师傅 2 垫资人
    private String roletypeStr;

    public String getAuditstate() {
        return auditstate;
    }

    public String getAuditstateStr() {
        return auditstateStr;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getCreateuserid() {
        return createuserid;
    }

    public String getExtendkindid() {
        return extendkindid;
    }

    public String getExtendkinsetdid() {
        return extendkinsetdid;
    }

    public String getId() {
        return id;
    }

    public String getKindname() {
        return kindname;
    }

    public String getRoletype() {
        return roletype;
    }

    public String getRoletypeStr() {
        return roletypeStr;
    }

    public void setAuditstate(String auditstate) {
        this.auditstate = auditstate;
    }

    public void setAuditstateStr(String auditstateStr) {
        this.auditstateStr = auditstateStr;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setCreateuserid(String createuserid) {
        this.createuserid = createuserid;
    }

    public void setExtendkindid(String extendkindid) {
        this.extendkindid = extendkindid;
    }

    public void setExtendkinsetdid(String extendkinsetdid) {
        this.extendkinsetdid = extendkinsetdid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public void setRoletype(String roletype) {
        this.roletype = roletype;
    }

    public void setRoletypeStr(String roletypeStr) {
        this.roletypeStr = roletypeStr;
    }
}
