/*
 * Lets the user add a new service site or edit an existing one, then sends it to the server and
 * closes the screen. onCreate binds the views, reads the "address" site and the "option" string
 * from the launching intent, and in "edit" mode prefills the area text, detail address, province,
 * city, district and coordinates from that site. Tapping the area row opens
 * LocationAddressActivity under request code 1000. Its result, or a new intent delivered to this
 * activity, overwrites those location fields. Saving checks both texts and then calls modifySite
 * for "edit" or setWorkerSite otherwise, while delete calls deleteSite. Each request that returns
 * code "1" shows a message and finishes the activity 500 ms later through the shared handler.
 */
package com.talnonia.service.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.Site;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.utils.StringUtil;

/**
 * EditNetAddressActivity
 * <p>
 * 添加/编辑服务网点页面
 */
public class EditNetAddressActivity extends BaseActivity {
    private final static String TAG = EditNetAddressActivity.class.getSimpleName();
    private LinearLayout areaLayout;
    private EditText addressEdit;          //详细地址
    private TextView areaView;             //省市区
    private ImageView clearView;
    private TextView saveView;             //保存
    /**
     * The site being edited, from the intent's "address" extra; null when adding a new site.
     */
    private Site address;
    /**
     * "edit" selects edit mode in fillAddressViews and saveAddress; any other value takes the add
     * path.
     */
    private String option;
    /**
     * Both coordinates start at 0 and are set from the site or from a location result; OnClick
     * treats a pair with both values nonzero as a known position.
     */
    private double latitude;
    private double longitude;
    private String detailAddress;
    /**
     * province, city and district are the values actually submitted; the area TextView only
     * displays them.
     */
    private String province;
    private String city;
    private String district;
    private String area;
    private TextView deleteView;
    private int status = 0;
    /**
     * Created while the activity is constructed, so the delayed finish() runs on that same thread
     * 500 ms after a success message.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_net_location);
        // Views must be bound before fillAddressViews writes to them, and the intent must be read
        // first because fillAddressViews tests option.
        initViews();
        loadIntentArgs();
        fillAddressViews();
    }


    /**
     * loadIntentArgs
     * <p>
     * 加载界面参数.
     */
    private void loadIntentArgs() {
        // Both extras are read once here; later edits in this screen do not change the site object
        // itself.
        if (getIntent() != null) {
            address = (Site) getIntent().getSerializableExtra("address");
            option = getIntent().getStringExtra("option");
        }
    }

    /**
     * initViews
     * <p>
     * 加载视图.
     */
    private void initViews() {
        initTopBar("编辑服务网点", null, true, false);
        saveView = (TextView) findViewById(R.id.nlab_save);
        deleteView = (TextView) findViewById(R.id.delete_view);
        addressEdit = (EditText) findViewById(R.id.nle_address);
        areaLayout = (LinearLayout) findViewById(R.id.nl_area);
        areaView = (TextView) findViewById(R.id.nla_areas);
        clearView= (ImageView) findViewById(R.id.iv_clearedit);
        // The same activity object is the listener for all four views, so OnClick tells them apart
        // by view id.
        deleteView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        clearView.setOnClickListener(this);
    }

    /**
     * submitEdit
     * <p>
     * 网点编辑.
     */
    private void submitEdit(String st_address, String st_area, String st_city, String l_id, String st_lat, String st_lng, String
            st_province, String st_toWorkerType, String st_workerTypes, String st_toUserId) {
        // Every value, coordinates included, is sent as text. The callback closes the screen only
        // on response code "1".
        WorkerApi.getInstance().modifySite(this, st_address, st_area, st_city, l_id, st_lat, st_lng, st_province, st_toWorkerType, st_workerTypes,
                st_toUserId, new ResultCallback() {
                    @Override
                    public void onSuccess(String json) {
                        CurrencyResponse response = new Gson().fromJson(json, CurrencyResponse.class);
                        // Any code other than "1" shows the server's own message and keeps the
                        // screen open for another try.
                        if (response.getCode().equals("1")) {
                            showSuccessWithStatus("成功!");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);
                        } else
                            showInfoWithStatus(response.getMessage());

                    }

                    @Override
                    public void onFailed() {
                        showErrorWithStatus("请求失败");
                    }
                });

    }


    /**
     * saveAddress
     * <p>
     * 保存地址.
     */
    private void saveAddress() {
        area = StringUtil.getTextViewString(areaView);
        detailAddress = StringUtil.getTextViewString(addressEdit);

        // Only the first failed check is reported: an empty area wins over an empty detail
        // address.
        if (StringUtil.isEmpty(area)) {
            showInfoWithStatus("请选择省市区");
        } else if (StringUtil.isEmpty(detailAddress)) {
            showInfoWithStatus("请填写详细地址");
        } else {
            showProgress("保存中");
            if (option.equals("edit")) { //编辑网点
                // province, city, district and the coordinates are the site's own until a location
                // result replaces them; areaView's text is used only for the empty check. submitEdit
                // takes latitude before longitude, but submitNewAddress takes longitude first. Doubles
                // become text such as 31.2 -> "31.2" and 0 -> "0.0".
                submitEdit(addressEdit.getText().toString().trim(), district, city, address.getId(), latitude + "", longitude + "", province,
                        "", "0", getSubscriber().getId());
            } else {//添加网点
                // A new site is sent with the same empty worker type and "0" worker types as an
                // edit, but with no site id.
                submitNewAddress(getSubscriber().getId(), String.valueOf(longitude), String.valueOf(latitude), province, city, district,
                        addressEdit.getText().toString().trim(), "", "0");
            }
        }
    }


    /**
     * Removes the site with the given id for the given user and closes the screen when the server
     * answers "1".
     */
    private void deleteAddress(String st_lid, String st_uid) {
        showProgress("");
        WorkerApi.getInstance().deleteSite(this, st_lid, st_uid, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                CurrencyResponse response = new Gson().fromJson(json, CurrencyResponse.class);
                if (response.getCode().equals("1")) {
                    showSuccessWithStatus("删除成功");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else
                    showInfoWithStatus(response.getMessage());
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("请求失败");
            }
        });
    }


    /**
     * fillAddressViews
     * <p>
     * 填充地址.
     */
    private void fillAddressViews() {
        // Both conditions must hold; otherwise the delete button stays hidden, the location
        // strings stay null and the coordinates stay 0 until a location is picked.
        if (option.equals("edit") && address != null) {
            // Parts are joined with single spaces, e.g. province P, city C, area A shows "P C A".
            areaView.setText(address.getProvince() + " " + address.getCity() + " " + address.getArea());
            addressEdit.setText(address.getAddress());
            province = address.getProvince();
            city = address.getCity();
            district = address.getArea();
            latitude = address.getLat();
            longitude = address.getLng();
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
    }

    /**
     * submitNewAddress
     * <p>
     * 提交地址(新网点).
     */
    public void submitNewAddress(String startUserId, String lng, String lat, String province, String city, String area, String addressDesc, String
            workerType, String workerTypes) {
        WorkerApi.getInstance().setWorkerSite(this, startUserId, lng, lat, province, city, area, addressDesc, workerType, workerTypes, new ResultCallback
                () {
            @Override
            public void onSuccess(String json) {
                dismiss();
                Log.e(TAG, "onSuccess: --------------------" + json);
                CurrencyResponse<Subscriber> response = (CurrencyResponse) new Gson().fromJson(json, new TypeToken<CurrencyResponse<Subscriber>>
                        () {}.getType());
                if (response.getCode().equals("1")) {
                    showSuccessWithStatus("保存成功");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else
                    showInfoWithStatus(response.getMessage());

            }

            @Override
            public void onFailed() {
                showErrorWithStatus("请求失败");
            }
        });

    }


    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.nlab_save:
                saveAddress();
                break;
            case R.id.nl_area:
                Intent intent = new Intent(mContext, LocationAddressActivity.class);
                // The last picked or prefilled position wins. If either coordinate is 0 (say
                // latitude 31.2, longitude 0), the site's stored coordinates are sent instead.
                // When adding with nothing picked, no coordinates are passed.
                if (latitude != 0 && longitude != 0) { //地图位置参数
                    intent.putExtra("lat", latitude);
                    intent.putExtra("lng", longitude);
                } else if (address != null) {
                    intent.putExtra("lat", address.getLat());
                    intent.putExtra("lng", address.getLng());
                }
                // Passes this class's simple name under "ActivityTag" alongside any coordinates.
                intent.putExtra("ActivityTag", EditNetAddressActivity.class.getSimpleName());
                startActivityForResult(intent, 1000);
                break;
            case R.id.iv_clearedit:
                // After focusing, the cursor is moved to the end of any existing text. Empty text
                // leaves the selection untouched.
                getFocus(addressEdit);
                String addressString=StringUtil.getTextViewString(addressEdit);
                if (!StringUtil.isEmpty(addressString)) {
                    addressEdit.setSelection(addressString.length());
                }
                break;
            case R.id.delete_view:  //删除当前地址
                // Deleting needs a loaded site id, so in add mode the click does nothing.
                if (address != null) {
                    deleteAddress(address.getId(), getSubscriber().getId());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requsetCode, int resultCode, Intent data) {
        super.onActivityResult(requsetCode, resultCode, data);
        //界面回刷逻辑
        if (data != null && resultCode == Activity.RESULT_OK && requsetCode == 1000) {
            province = data.getExtras().getString("PROVINCE");
            city = data.getExtras().getString("CITY");
            district = data.getExtras().getString("AD");
            latitude = data.getExtras().getDouble("LAT");
            longitude = data.getExtras().getDouble("LNG");
            // A trailing space is appended here, e.g. "P C D ".
            areaView.setText(province + " " + city + " " + district + " ");
            // The detail address is replaced only when "ADD" is non-empty, so a pick without
            // street text keeps what the user typed.
            if (!StringUtil.isEmpty(data.getExtras().getString("ADD"))) {
                addressEdit.setText(data.getExtras().getString("ADD"));
                addressEdit.setSelection(addressEdit.getText().toString().length());
            }

        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the same extra keys as onActivityResult, so a location delivered by a new intent
        // updates the screen the same way.
        if (intent == null)
            return;
        province = intent.getExtras().getString("PROVINCE");
        city = intent.getExtras().getString("CITY");
        district = intent.getExtras().getString("AD");
        latitude = intent.getExtras().getDouble("LAT");
        longitude = intent.getExtras().getDouble("LNG");
        areaView.setText(province + " " + city + " " + district + " ");
        if (!StringUtil.isEmpty(intent.getExtras().getString("ADD"))) {
            addressEdit.setText(intent.getExtras().getString("ADD"));
            addressEdit.setSelection(addressEdit.getText().toString().length());
        }
    }

}
