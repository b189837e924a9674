/*
 * Serializable wrapper around one list of material entries; the list is stored and returned by
 * reference and is null until setUserMaterialList is called.
 */
package com.talnonia.service.model;

import java.io.Serializable;
import java.util.List;

public class GetUserMaterial implements Serializable {
    private static final long serialVersionUID = -5350452872177888588L;

    private List<GetUserMaterialUserMaterialList> userMaterialList;

    public List<GetUserMaterialUserMaterialList> getUserMaterialList() {
        return userMaterialList;
    }

    public void setUserMaterialList(List<GetUserMaterialUserMaterialList> userMaterialList) {
        this.userMaterialList = userMaterialList;
    }
}
