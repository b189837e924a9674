/*
 * Listener pair that a wheel calls as a scroll starts and ends.
 */
package com.talnonia.service.ui.wheelcity;

public interface OnWheelScrollListener {
    /**
     * 开始滚动时的回调
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 完成滚动回调
     */
    void onScrollingFinished(WheelView wheel);
}
