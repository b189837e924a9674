/*
 * Started but never bound, the service asks LocationUtils for a fix every five minutes and uploads
 * the result through WorkerApi. onCreate loads the saved member and wires the Handler and
 * LocationUtils back to this object. onStartCommand posts message 100, whose handler requests a
 * fix and reschedules itself. onLocation sends the coordinates with the member's type, skill id
 * and id, and onDestroy clears pending ticks.
 */
package com.talnonia.service.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;

import com.amap.api.location.AMapLocation;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.utils.GetPhoneInfoUtils;
import com.talnonia.service.utils.LocationUtils;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.ToastUtil;

//上传位置的后台service。
public class UploadLocationService extends Service implements Handler.Callback,LocationUtils.onLocationListener {
    private static final String TAG = UploadLocationService.class.getSimpleName();
    private Handler handler;
    private LocationUtils locationUtils;
    private double latitude;
    private double longitude;
    /**
     * Parsed once in onCreate and never refreshed, so it alone decides whether ticks request a
     * fix; a member saved after the service was created is not seen here until the service is
     * recreated.
     */
    private Subscriber subscriber;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    private void uploadLocation(String random, String source, String type, Double latitude, Double longitude, String skill,String id) {
        // latitude + "" turns the boxed double into text, e.g. 30.5 becomes "30.5"; failures and
        // non-"1" codes are only logged, with no retry before the next tick.
        WorkerApi.getInstance().uploadLocation(this, random, source, type, latitude + "", longitude + "", skill, id, new ResultCallback() {

            @Override
            public void onFailed() {
                Log.e(TAG, "onFailed: 上传位置网络请求失败!");
            }

            @Override
            public void onSuccess(String response) {
                CurrencyResponse currencyResponse = new Gson().fromJson(response, CurrencyResponse.class);
                if ("1".equals(currencyResponse.getCode())) {
                    Log.e(TAG, "onSuccess: 位置上传成功!");
                } else {
                    Log.e(TAG, "onSuccess: 位置上传失败!");
                }
            }

        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start replaces any queued tick with an immediate one, which then reschedules itself.
        handler.removeMessages(100);
        handler.sendEmptyMessage(100);
        // Marks TAG_LOCATION as "1" in shared storage each time the service is started.
        SharedUtils.getInstance().saveJsonByTag("TAG_LOCATION", "1");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            // Without a member loaded at creation no fix is requested, but the tick below still
            // reschedules, so the loop keeps running idle.
            if (null !=subscriber) {
                locationUtils.startLocation();
            }
            // 每5分钟定位一次
            handler.sendEmptyMessageDelayed(100, 5 * 60 * 1000);
        }
        // Returning false tells the Handler the callback did not consume the message, so the
        // Handler's own handleMessage still runs.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        subscriber=new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), Subscriber.class);
        handler = new Handler(this);
        locationUtils = new LocationUtils(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(100);
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        latitude = aMapLocation.getLatitude();
        longitude = aMapLocation.getLongitude();
        // Re-reads the member at upload time rather than using the field, so the upload carries
        // the currently stored type, skill id and id; if no member is stored, the fix is dropped.
        Subscriber subscriber = new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), Subscriber.class);
        if (null != subscriber) {
            uploadLocation(GetPhoneInfoUtils.getDeviceId(this), "2", subscriber.getType(), latitude, longitude, subscriber.getSkillId(), subscriber.getId());
        }
    }

    @Override
    public void onLocationFail() {
        // Failure is only shown as a toast; the next tick five minutes later requests a fix again.
        ToastUtil.showToast(this, "定位失败,请检查是否开启定位权限或网络是否可用");
    }
}
