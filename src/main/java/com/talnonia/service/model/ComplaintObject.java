/*
 * Holds one complaint object as an id, an objectcode and an objectname, each a String set
 * independently. The class does not check that the code and the name correspond.
 */
package com.talnonia.service.model;

public class ComplaintObject {

    private String id;
    private String objectcode;
    private String objectname;

    public String getId() {
        return id;
    }

    public String getObjectcode() {
        return objectcode;
    }

    public String getObjectname() {
        return objectname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setObjectcode(String objectcode) {
        this.objectcode = objectcode;
    }

    public void setObjectname(String objectname) {
        this.objectname = objectname;
    }
}
