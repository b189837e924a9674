/*
 * Listener a wheel calls with the index of a clicked item.
 */
package com.talnonia.service.ui.wheelcity;

public interface OnWheelClickedListener {
    /**
     * 点击滚轮中的项目
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
