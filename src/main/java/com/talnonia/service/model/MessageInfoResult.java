/*
 * Serializable holder for two MessageInfoResultType values named type0 and type1. Each is
 * independent and stays null until its setter is called, and the fixed serialVersionUID keeps Java
 * serialization stable across builds.
 */
package com.talnonia.service.model;

import java.io.Serializable;

public class MessageInfoResult implements Serializable {
    private static final long serialVersionUID = 8429340915801710204L;

    private MessageInfoResultType type0;
    private MessageInfoResultType type1;

    public MessageInfoResultType getType0() {
        return type0;
    }
    public MessageInfoResultType getType1() {
        return type1;
    }
    public void setType0(MessageInfoResultType type0) {
        this.type0 = type0;
    }
    public void setType1(MessageInfoResultType type1) {
        this.type1 = type1;
    }
}
