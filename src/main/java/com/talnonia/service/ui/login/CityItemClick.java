/*
 * Choosing a city passes the stored province values, the item's data string and its text to
 * loadAreas, which requests the district list.
 */
package com.talnonia.service.ui.login;

import com.talnonia.service.widget.popupwindow.AreaInfoPop;

class CityItemClick implements AreaInfoPop.AreaItemClickListener {

    final CityListCallback callback;

    CityItemClick(CityListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAreaItemClick(String data, String text, String province) {
        callback.activity.loadAreas(callback.provinceName, data, callback.cityName, text);
    }
}
