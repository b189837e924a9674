/*
 * Handles the district list response and shows the district popup. It carries the province and
 * city display names picked in the two earlier steps. On success it dismisses the progress
 * indicator, moves the current district to the top when a province is known, and wires
 * AreaItemClick and AreaBackClick to it. On a failed request or a non-"1" code it shows an error
 * or the server's message instead.
 */
package com.talnonia.service.ui.login;

import android.view.Gravity;

import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.AreaInfo;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.popupwindow.AreaInfoPop;

import java.util.List;

class AreaListCallback implements ResultCallback {

    final AMapActivity  activity;
    final String       province;
    final String       city    ;

    AreaListCallback(AMapActivity activity, String province, String city) {
        this.activity = activity;
        this.province = province;
        this.city = city;
    }

    @Override
    public void onSuccess(String result) {
        CurrencyDataArray<AreaInfo> response = new com.google.gson.Gson().fromJson(result, new AreaListType(this).getType());
        String                      code = response.getCode();
        if ("1".equals(code)) {
            List<AreaInfo> data = response.getData();
            // The guard checks the activity's province, but the list is reordered by its district
            // name.
            if (!StringUtil.isEmpty(activity.province)) {
                data = activity.moveToTop(data, AMapActivity.AreaLevel.area, activity.area);
            }
            activity.dismiss();
            // The two listeners reach the activity, province and city through this callback
            // object.
            AreaInfoPop w = new AreaInfoPop(activity.mContext, "区/县", true, true,
                                            data,
                                            new AreaItemClick(this), new AreaBackClick(this));
            w.showAtLocation(activity.mChangeTv, Gravity.NO_GRAVITY, 0, 0);
        }
        else {
            activity.showInfoWithStatus(response.getMessage());
        }
    }

    @Override
    public void onFailed() {
        activity.showErrorWithStatus("网络请求失败");
    }
}
