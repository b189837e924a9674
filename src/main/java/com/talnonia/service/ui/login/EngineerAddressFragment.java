/*
 * Collects the engineer's address for registration by opening a map picker, reading the picked
 * location back from the result extras and passing it on to the password step. Results come either
 * through onActivityResult or through handleIntent, which the host activity calls once this
 * fragment registers as its listener. Both paths go through parseAddressResult, which overwrites
 * the shared address fields and the validity flag. The next button reads those same fields to
 * build the map handed to the password fragment.
 */
package com.talnonia.service.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.utils.NetUtil;
import com.talnonia.service.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class EngineerAddressFragment extends BaseFragment implements EngineerRegisterActivity.IntentListener {
    private EngineerRegisterActivity activity;
    private EditText shareCodeInput;
    private TextView addressText, addressStatusText, nextButton;

    /**
     * Set only by parseAddressResult; while false the next button does nothing.
     */
    private boolean addressValid = false;
    /**
     * A zero value stands for "no location yet", both in the validity check and when deciding
     * whether to prefill the map picker.
     */
    private double latitude;
    private double longitude;
    private String province, city, district;
    private String detailAddress;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast makes EngineerRegisterActivity the required host; the reference is kept for
        // navigation and for passing data between steps.
        activity = (EngineerRegisterActivity) getActivity();
        View view = inflater.inflate(2131427539, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        initTopBar(view, "填写注册信息", null, true, -1);
        nextButton = (TextView) view.findViewById(2131230816);
        addressText = (TextView) view.findViewById(2131232058);
        addressStatusText = (TextView) view.findViewById(2131232057);
        shareCodeInput = (EditText) view.findViewById(2131232056);
        nextButton.setOnClickListener(this);
        view.findViewById(2131231457).setOnClickListener(this);
        addressText.setOnClickListener(this);
        // Lets the activity forward a result intent to handleIntent, which parses it the same way
        // as onActivityResult.
        activity.setIntentListener(this);
    }

    @Override
    public void handleIntent(Intent intentResult) {
        if (intentResult != null) {
            addressText.setText(parseAddressResult(intentResult));
        }
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();

        switch (id) {
            case 2131230816:
                if (addressValid) {
                    Map<String, Object> maps = new HashMap<>();
                    // The share code is optional: a blank or whitespace-only entry is sent as an
                    // empty string, otherwise the trimmed text is sent.
                    maps.put("usesharecode", StringUtil.isEmpty(shareCodeInput.getText().toString().trim()) ? "" : shareCodeInput.getText().toString().trim());
                    maps.put("address", detailAddress);
                    maps.put("province", province);
                    maps.put("area", district);
                    maps.put("city", city);
                    maps.put("lat", latitude);
                    maps.put("lng", longitude);
                    // The data is handed over before the switch, so the password fragment already
                    // has it when it is shown.
                    activity.passDataToFragment(maps, "pwdFragment");
                    activity.switchFragment("addressFragment", "pwdFragment", false);
                }
                break;
            case 2131231457:
                activity.switchFragment("addressFragment", "codeFragment", true);
                break;
            case 2131232058:
                if (NetUtil.checkNet(context)) {
                    Intent intent = new Intent(context, AMapActivity.class);
                    // Both coordinates must be non-zero to send the previous pick back, so a point
                    // lying exactly on the equator or the prime meridian is treated as no pick.
                    if (latitude != 0 && longitude != 0) {
                        intent.putExtra("lat", latitude);
                        intent.putExtra("lng", longitude);
                        intent.putExtra("province", province);
                        intent.putExtra("city", city);
                        intent.putExtra("area", district);
                    }
                    intent.putExtra("ActivityTag", EngineerRegisterActivity.class.getSimpleName());
                    // Request code 1001 is the only one onActivityResult reacts to.
                    startActivityForResult(intent, 1001);
                } else {
                    showErrorWithStatus("网络错误");
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) goes on; a cancelled pick leaves the earlier address and validity
        // unchanged.
        switch (resultCode) {
            case -1:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case 1001:
                addressText.setText(parseAddressResult(data));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the extras under upper-case keys, which differ from the lower-case keys sent to the
     * picker. Bundle.getDouble gives 0.0 for a missing key and getString gives null.
     */
    public String parseAddressResult(Intent data) {
        latitude = data.getExtras().getDouble("LAT");
        longitude = data.getExtras().getDouble("LNG");
        province = data.getExtras().getString("PROVINCE");
        city = data.getExtras().getString("CITY");
        district = data.getExtras().getString("AD");
        detailAddress = data.getExtras().getString("ADD");
        // Example: LAT 30.5, LNG 114.3 and a non-empty ADD make the address valid; a missing LNG
        // (0.0) or an empty ADD makes it invalid.
        if (latitude != 0 && longitude != 0 && !StringUtil.isEmpty(detailAddress)) {
            addressValid = true;
            addressStatusText.setTextColor(ContextCompat.getColor(context, 2131034206));
            addressStatusText.setText("地址信息正确");
            nextButton.setBackgroundResource(2131165473);
        } else {
            addressValid = false;
            addressStatusText.setTextColor(ContextCompat.getColor(context, 2131034293));
            addressStatusText.setText("地址信息获取失败,请重新录入");
            nextButton.setBackgroundResource(2131165472);
        }
        return province + " " + detailAddress;
    }

}
