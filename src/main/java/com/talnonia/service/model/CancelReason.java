/*
 * Describes one cancellation reason as mutable fields with plain accessors, plus an in-memory
 * isSelected flag that no other field or method reads. Creation and modification each carry a
 * date, a user id and a user name, all stored independently. inputstate has a String companion,
 * inputstateStr, that is never derived from it.
 */
package com.talnonia.service.model;

public class CancelReason {


    /**
     * Dates are Strings with no parsing, so nothing checks that modifydate falls after createdate.
     */
    private String createdate;
    private String createuserid;
    private String createusername;
    private String discription;
    private String id;
    /**
     * inputstate and inputstateStr are set separately. setInputstate(1) leaves inputstateStr null
     * until its own setter runs.
     */
    private int inputstate;
    private String inputstateStr;
    private String modifydate;
    private String modifyuserid;
    private String modifyusername;
    /**
     * reasonflag, sortno and state are unchecked ints that default to 0. sortno is only stored, so
     * any ordering by it happens in the caller.
     */
    private int reasonflag;
    private String reasonname;
    private int sortno;
    private int state;

    /**
     * The field starts false explicitly and changes only through setIsSelected, whose name differs
     * from the isSelected() getter.
     */
    private boolean isSelected = false;

    public String getCreatedate() {
        return createdate;
    }

    public String getCreateuserid() {
        return createuserid;
    }

    public String getCreateusername() {
        return createusername;
    }

    public String getDiscription() {
        return discription;
    }

    public String getId() {
        return id;
    }

    public int getInputstate() {
        return inputstate;
    }

    public String getInputstateStr() {
        return inputstateStr;
    }

    public String getModifydate() {
        return modifydate;
    }

    public String getModifyuserid() {
        return modifyuserid;
    }

    public String getModifyusername() {
        return modifyusername;
    }

    public int getReasonflag() {
        return reasonflag;
    }

    public String getReasonname() {
        return reasonname;
    }

    public int getSortno() {
        return sortno;
    }

    public int getState() {
        return state;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setCreateuserid(String createuserid) {
        this.createuserid = createuserid;
    }

    public void setCreateusername(String createusername) {
        this.createusername = createusername;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInputstate(int inputstate) {
        this.inputstate = inputstate;
    }

    public void setInputstateStr(String inputstateStr) {
        this.inputstateStr = inputstateStr;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public void setModifyuserid(String modifyuserid) {
        this.modifyuserid = modifyuserid;
    }

    public void setModifyusername(String modifyusername) {
        this.modifyusername = modifyusername;
    }

    public void setReasonflag(int reasonflag) {
        this.reasonflag = reasonflag;
    }

    public void setReasonname(String reasonname) {
        this.reasonname = reasonname;
    }

    public void setSortno(int sortno) {
        this.sortno = sortno;
    }

    public void setState(int state) {
        this.state = state;
    }
}
