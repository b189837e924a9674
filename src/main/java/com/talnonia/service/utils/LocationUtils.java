/*
 * Wraps one single-shot, high-accuracy location request. startLocation builds the client and its
 * options and starts it. The listener copies a successful fix into LatXYUtil's static fields, then
 * passes it to the caller's onLocationListener, or reports failure. onDestroy stops and releases
 * the client and needs startLocation to have run first, because the client is created there.
 */
package com.talnonia.service.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationUtils {
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private onLocationListener mListener;
    private Context context;
    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location triggers neither callback.
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    LatXYUtil.Lat = location.getLatitude();
                    LatXYUtil.Long = location.getLongitude();
                    // Removes every 市 character from the city name before storing it.
                    LatXYUtil.city = location.getCity().replace("市", "");
                    LatXYUtil.province = location.getProvince();
                    // Called after LatXYUtil is updated, so the listener can read the new values
                    // there.
                    mListener.onLocation(location);
                } else {
                    Log.e("定位失败!!!", "errorCode: " + location.getErrorCode() + ",errorInfo:" + location.getErrorInfo());
                    mListener.onLocationFail();
                }
            }
        }
    };

    public LocationUtils(Context context, onLocationListener listener) {
        this.context = context;
        this.mListener = listener;
    }

    public void onDestroy() {
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        mLocationClient = new AMapLocationClient(context);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象

        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只进行一次定位
        mLocationOption.setOnceLocation(true);
        //获取一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    public interface onLocationListener {
        void onLocation(AMapLocation location);

        void onLocationFail();
    }
}
