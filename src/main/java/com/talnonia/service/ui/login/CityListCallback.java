/*
 * Handles the city list response for the province chosen in the popup, and carries that province's
 * data string and display text for the next step. On a "1" code it dismisses the progress
 * indicator and lifts the activity's current city to the top when a province is known. It then
 * shows the city popup, whose item click goes on to districts and whose back click returns to
 * provinces. On a failed request or another code it shows an error or the server's message.
 */
package com.talnonia.service.ui.login;

import android.view.Gravity;

import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.AreaInfo;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.popupwindow.AreaInfoPop;

import java.util.List;

class CityListCallback implements ResultCallback {

    final AMapActivity  activity;
    final String       provinceName;
    final String       cityName;

    CityListCallback(AMapActivity activity, String provinceName, String cityName) {
        this.activity = activity;
        this.provinceName = provinceName;
        this.cityName = cityName;
    }

    @Override
    public void onFailed() {
        activity.showErrorWithStatus("网络请求失败");
    }

    @Override
    public void onSuccess(String result) {
        CurrencyDataArray<AreaInfo> response = new com.google.gson.Gson().fromJson(result, new CityListType(this).getType());
        String                      code = response.getCode();
        if ("1".equals(code)) {
            List<AreaInfo> data = response.getData();
            if (!StringUtil.isEmpty(activity.province)) {
                // Uses the activity's current city and not the province chosen in the popup, so
                // the lifted entry reflects the location label.
                data = activity.moveToTop(data, AMapActivity.AreaLevel.city, activity.city);
            }
            activity.dismiss();
            AreaInfoPop w = new AreaInfoPop(activity.mContext, "市", true, true,
                                            data,
                                            new CityItemClick(this),
                                            new CityBackClick(this));
            w.showAtLocation(activity.mChangeTv, Gravity.NO_GRAVITY, 0, 0);
        }
        else {
            activity.showInfoWithStatus(response.getMessage());
        }
    }
}
