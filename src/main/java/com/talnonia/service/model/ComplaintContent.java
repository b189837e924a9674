/*
 * Holds one complaint's content text, feedback text, id, state and typ as independent Strings with
 * plain accessors and no checks.
 */
package com.talnonia.service.model;

public class ComplaintContent {

    private String conent;
    private String conentfeedback;
    private String id;
    /**
     * state and typ are text rather than enums, so any value, including null, is stored as given
     * and must be compared with equals.
     */
    private String state;
    private String typ;

    public String getConent() {
        return conent;
    }

    public String getConentfeedback() {
        return conentfeedback;
    }

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getTyp() {
        return typ;
    }

    public void setConent(String conent) {
        this.conent = conent;
    }

    public void setConentfeedback(String conentfeedback) {
        this.conentfeedback = conentfeedback;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }
}
