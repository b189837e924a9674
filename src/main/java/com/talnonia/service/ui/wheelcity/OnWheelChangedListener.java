/*
 * Listener through which a wheel reports a change from oldValue to newValue.
 */
package com.talnonia.service.ui.wheelcity;

public interface OnWheelChangedListener {
    /**
     * 滚动更改结束后回调
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
