/*
 * Back action of the district popup: it reopens the city list, using the province values that
 * loadCities last stored on the activity.
 */
package com.talnonia.service.ui.login;

import com.talnonia.service.widget.popupwindow.AreaInfoPop;

class AreaBackClick implements AreaInfoPop.AreaBackClickListener {

    final AreaListCallback callback;

    AreaBackClick(AreaListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBackClick(String back) {
        callback.activity.loadCities(callback.activity.provinceName, callback.activity.cityName);
    }
}
