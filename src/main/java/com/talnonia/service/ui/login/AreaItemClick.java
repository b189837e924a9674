/*
 * Final step of the region chain: the chosen district updates the label, then the joined province,
 * city and district names are geocoded within that city to move the map.
 */
package com.talnonia.service.ui.login;

import com.talnonia.service.widget.popupwindow.AreaInfoPop;

class AreaItemClick implements AreaInfoPop.AreaItemClickListener {

    final AreaListCallback callback;

    AreaItemClick(AreaListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAreaItemClick(String data, String text, String province) {
        callback.activity.updateLocationText(callback.province, callback.city, text);

        callback.activity.geocodeAddress(callback.province+callback.city+text, callback.city);
    }
}
