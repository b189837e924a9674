/*
 * Mutable home menu entry pairing a title with an int number. Both fields have setters.
 */
package com.talnonia.service.model;

/**
 * 首页菜单项: 标题和数量
 */
public class HomeMenu {
    private String title;
    private int number;

    public String getTitle() {
        return title;
    }

    public int getNumber() {
        return number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
