/*
 * Pairs an int image id with a menu title string; imgId reads 0 and menuTitle reads null until
 * set.
 */
package com.talnonia.service.model;

/**
 * 描述：个人中心菜单
 */

public class PersonalMenu {
    private int imgId;
    private String menuTitle;

    public int getImgId() {
        return imgId;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }
}
