/*
 * Service type entry with its id, name, service id, service name and fee, all kept as text.
 */
package com.talnonia.service.model;

/**
 * 服务类型; select is the local pick state
 */
public class ServiceType {
    private String id;
    private String name;
    private String serviceid;
    private String servicename;
    private String fee;
    /**
     * select is the only settable field and starts false; it holds the local pick state, not a
     * value from the data.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getServiceid() {
        return serviceid;
    }

    public String getServicename() {
        return servicename;
    }

    public String getFee() {
        return fee;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
