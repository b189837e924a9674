/*
 * Settings screen for the signed-in worker. Row taps open the version, agreement and privacy
 * screens. Two switches have side effects: the location switch starts or stops location upload
 * through UploadLocationUtil, and the send switch posts an order-receiving status to the server.
 * When that post succeeds, the changed Subscriber is written back into SharedUtils. onCreate
 * starts a location request whose results land in the latitude, longitude and address fields
 * through onLocation. Logout asks the server first; only on a success code does it stop location
 * upload, wipe local preferences and two greenDAO tables, and return to MainActivity.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.greendao.gen.MaterialDataDao;
import com.talnonia.service.greendao.gen.YieldDao;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.ui.login.ServiceAgreementActivity;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.GreenDaoManager;
import com.talnonia.service.utils.LocationUtils;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.UploadLocationUtil;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements LocationSource, AMap.OnCameraChangeListener, LocationUtils.onLocationListener, CompoundButton.OnCheckedChangeListener {

    private TextView logoutView;
    private LinearLayout versionLayout, cardLayout, cacheLayout,agreementLayoutOrClickLayout,
                serviceAgreementLayout,privacyLayout;
    private Switch locationSwitch, sendSwitch;
    /**
     * Filled by onLocation from the latest fix. They keep their defaults (0.0 and null) until the
     * first callback arrives.
     */
    private double latitude, longitude;
    private String province, city, address, district;
    private LocationUtils locationUtils;
    /**
     * Both DAOs are obtained in onCreate after initViews. clearLocalData needs them set, and it
     * can only run from a logout click after onCreate has finished.
     */
    private MaterialDataDao materialDataDao;
    private YieldDao yieldDao;
    /**
     * Row holding sendSwitch, shown or hidden in initViews depending on isOrganization().
     */
    private LinearLayout sendSwitchLayout;

    @Override
    public void OnClick(View v) {
        // Dispatches by view id; a registered view whose id has no case here gets no action.
        switch (v.getId()) {
            case R.id.ll_version_about_setting:  //版本信息
                startActivity(new Intent(mContext, VersionInfoActivity.class));
                break;

            case R.id.tv_logout_about_settting:  //退出登录
                logout();
                break;

            case R.id.service_agreement_layout:
                startActivity(new Intent(this,ServiceAgreementActivity.class));
                break;

            case R.id.privacy_layout:
                startActivity(new Intent(this,PrivacyContentActivity.class));
                break;

        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onLocationFail() {

    }

    /**
     * LocationUtils calls this with each fix. It copies the coordinates and region names into
     * fields and logs them, without touching any view.
     */
    @Override
    public void onLocation(AMapLocation location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        province = location.getProvince();
        city = location.getCity();
        district = location.getDistrict();
        address = location.getAddress();
        BCL.e("district===" + district);
        BCL.e("获取纬度===" + latitude + "  获取经度===" + longitude + "  省==" + province + " 市===" + city + " address===" + address);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The fix is delivered later to onLocation, which writes only fields, so starting location
        // before the views exist causes no view access.
        locationUtils = new LocationUtils(mContext,this);
        locationUtils.startLocation();

        initViews();
        yieldDao = GreenDaoManager.getInstance().getDaoSession().getYieldDao();
        materialDataDao = GreenDaoManager.getInstance().getDaoSession().getMaterialDataDao();
    }

    private void initViews() {
        initTopBar("系统设置", null, true, false);

        logoutView = (TextView) findViewById(R.id.tv_logout_about_settting);
        versionLayout = (LinearLayout) findViewById(R.id.ll_version_about_setting);
        cardLayout = (LinearLayout) findViewById(R.id.ll_card_about_setting);
        cacheLayout = (LinearLayout) findViewById(R.id.ll_clear_cache_about_setting);
        locationSwitch = (Switch) findViewById(R.id.switch_location_about_setting);
        agreementLayoutOrClickLayout = (LinearLayout) findViewById(R.id.agreement_layout_or_click_layout);
        sendSwitchLayout = (LinearLayout) findViewById(R.id.sendSwitch_layout);
        sendSwitch = (Switch) findViewById(R.id.sendSwitch);
        serviceAgreementLayout = (LinearLayout)findViewById(R.id.service_agreement_layout);
        privacyLayout = (LinearLayout)findViewById(R.id.privacy_layout);
        // Organization accounts get no send switch row; every other account sees it.
        if (isOrganization()) {
            sendSwitchLayout.setVisibility(View.GONE);
        } else {
            sendSwitchLayout.setVisibility(View.VISIBLE);
        }
        // An Issend of "0" maps to a checked switch; any other value, including null, leaves it
        // unchecked. This runs before setOnCheckedChangeListener, so restoring the saved state
        // does not fire onCheckedChanged or send a request.
        if ("0".equals(getSubscriber().getIssend())) {
            sendSwitch.setChecked(true);
        } else {
            sendSwitch.setChecked(false);
        }

        versionLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        locationSwitch.setOnClickListener(this);
        agreementLayoutOrClickLayout.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        sendSwitch.setOnCheckedChangeListener(this);
        locationSwitch.setOnCheckedChangeListener(this);
        serviceAgreementLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
    }

    /**
     * The progress indicator opened here is closed by dismiss only on the success branch. The
     * other paths replace it with an error or info status.
     */
    private void logout() {
        showProgress("正在退出...");
        WorkerApi.getInstance().goOut(this, getSubscriber().getId(), new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                CurrencyResponse currencyResponse = new Gson().fromJson(response,CurrencyResponse.class);
                // On success, location upload is stopped and local data cleared before
                // MainActivity starts with the extra id "1". finish then removes this screen from
                // the back stack.
                if (currencyResponse.getCode().equals("1")) {
                    dismiss();
                    UploadLocationUtil.stopUploadLocation(SettingActivity.this); //关闭上传定位程序
                    clearLocalData();
                    Intent intent = new Intent(mContext,MainActivity.class);
                    intent.putExtra("id","1");
                    startActivity(intent);
                    finish();
                } else {
                    showInfoWithStatus(currencyResponse.getMessage());
                }
            }
        });
    }

    /**
     * Calls removeAll on SharedUtils, which stores TAG_MEMBER and TAG_LOCATION elsewhere in this
     * class. It then deletes every row in the Yield and MaterialData tables and calls
     * JPushInterface.setAlias for this context.
     */
    private void clearLocalData() {
        SharedUtils.getInstance().removeAll();
        yieldDao.deleteAll();
        materialDataDao.deleteAll();
        JPushInterface.setAlias(mContext, "", null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Both switches share this listener and are told apart by view id.
        switch (buttonView.getId()) {
            case R.id.switch_location_about_setting:
                // Turning location on only starts the upload. Turning it off also saves "0" under
                // TAG_LOCATION before stopping the upload.
                if (isChecked) {
                    UploadLocationUtil.startUploadLocation(this);
                } else {
                    SharedUtils.getInstance().saveJsonByTag("TAG_LOCATION", "0");
                    UploadLocationUtil.stopUploadLocation(this);
                    break;
                }
                break;

            case R.id.sendSwitch:
                // Checked sends status "0" and unchecked sends "1", the same mapping initViews
                // uses when reading Issend.
                if (isChecked) {
                    updateSendStatus("0", getSubscriber().getId());
                } else {
                    updateSendStatus("1", getSubscriber().getId());
                }
                break;
        }
    }

    /**
     * status is final so the anonymous callback can store it. On code "1", the Subscriber from
     * getSubscriber gets the new Issend and is saved back as JSON under TAG_MEMBER.
     */
    private void updateSendStatus(final String status, String id) {
        showProgress("");
        // Fully qualified because the imported WorkerApi is the one in the user package, while
        // canReceiveOrder is called on the api package's class.
        com.talnonia.service.api.WorkerApi.getInstance().canReceiveOrder(this, status, id, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                CurrencyResponse currencyResponse = new Gson().fromJson(response, CurrencyResponse.class);
                if ("1".equals(currencyResponse.getCode())) {
                    Subscriber subscriber = getSubscriber();
                    subscriber.setIssend(status);
                    SharedUtils.getInstance().saveJsonByTag("TAG_MEMBER", new Gson().toJson(subscriber));
                    showSuccessWithStatus("设置成功");
                } else {
                    showInfoWithStatus(currencyResponse.getMessage());
                }
            }
        });
    }
}
