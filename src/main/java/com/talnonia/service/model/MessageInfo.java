/*
 * Holds one message tied to an order: a creation date and creator, the message person's id, name,
 * image, type and phone, the message type, text and image, and order ids and numbers. All fields
 * are Strings with plain getters and setters, so unset values read back as null and nothing is
 * validated or parsed.
 */
package com.talnonia.service.model;

public class MessageInfo {
    /**
     * createdate is kept as raw text; no date parsing or format check happens here.
     */
    private String createdate;
    private String createuserid;
    /**
     * id identifies the message itself, while orderid, ordernumber and ordermessagenumber refer to
     * the order; the class keeps these unrelated and never checks one against another.
     */
    private String id;
    private String messageimg; // 消息图片
    private String messageperson;
    private String messagepersonid;
    private String messagepersonimg;
    /**
     * messageperson and messagepersontname are separate fields, and setting one does not fill the
     * other.
     */
    private String messagepersontname;
    /**
     * Because the type is a String, compare it with text values rather than ints, and handle null
     * when it was never set.
     */
    private String messagepersontype;  //0发送者  1接收者
    private String messagephone;
    /**
     * messagetype is separate from messagepersontype, and the class defines no allowed values for
     * it.
     */
    private String messagetype;
    private String messageword;
    private String orderid;
    private String ordermessagenumber;
    private String ordernumber;

    public String getCreatedate() {
        return createdate;
    }

    public String getCreateuserid() {
        return createuserid;
    }

    public String getId() {
        return id;
    }

    public String getMessageimg() {
        return messageimg;
    }

    public String getMessageperson() {
        return messageperson;
    }

    public String getMessagepersonid() {
        return messagepersonid;
    }

    public String getMessagepersonimg() {
        return messagepersonimg;
    }

    public String getMessagepersontname() {
        return messagepersontname;
    }

    public String getMessagepersontype() {
        return messagepersontype;
    }

    public String getMessagephone() {
        return messagephone;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public String getMessageword() {
        return messageword;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrdermessagenumber() {
        return ordermessagenumber;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setCreateuserid(String createuserid) {
        this.createuserid = createuserid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageimg(String messageimg) {
        this.messageimg = messageimg;
    }

    public void setMessageperson(String messageperson) {
        this.messageperson = messageperson;
    }

    public void setMessagepersonid(String messagepersonid) {
        this.messagepersonid = messagepersonid;
    }

    public void setMessagepersonimg(String messagepersonimg) {
        this.messagepersonimg = messagepersonimg;
    }

    public void setMessagepersontname(String messagepersontname) {
        this.messagepersontname = messagepersontname;
    }

    public void setMessagepersontype(String messagepersontype) {
        this.messagepersontype = messagepersontype;
    }

    public void setMessagephone(String messagephone) {
        this.messagephone = messagephone;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }

    public void setMessageword(String messageword) {
        this.messageword = messageword;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrdermessagenumber(String ordermessagenumber) {
        this.ordermessagenumber = ordermessagenumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }
}
