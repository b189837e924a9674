/*
 * Service trace entry holding info text and its time, both read-only Strings.
 */
package com.talnonia.service.model;

/**
 * 服务跟踪
 */
public class ServiceTrace {
    private String info;
    private String infotime;

    public String getInfo() {
        return info;
    }

    public String getInfotime() {
        return infotime;
    }
}
