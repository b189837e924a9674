/*
 * Holds one entry made of an id, a finishservername and a selection flag, each settable on its
 * own.
 */
package com.talnonia.service.model;

public class ChangedStatement {

    private String finishservername;
    private String id;
    /**
     * Defaults to false and is written only by setSelect(boolean) and read by isSelect().
     */
    private boolean isSelect;

    public String getFinishservername() {
        return finishservername;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFinishservername(String finishservername) {
        this.finishservername = finishservername;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
