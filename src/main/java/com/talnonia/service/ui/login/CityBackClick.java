/*
 * Back action of the city popup: it restarts the chain by reloading and showing the province list.
 */
package com.talnonia.service.ui.login;

import com.talnonia.service.widget.popupwindow.AreaInfoPop;

class CityBackClick implements AreaInfoPop.AreaBackClickListener {

    final CityListCallback callback;

    CityBackClick(CityListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBackClick(String back) {
        callback.activity.loadProvinces();
    }
}
