/*
 * Sets up the coin recharge form: an amount field passed through a MoneyInput filter, and two
 * payment options whose check icons are swapped so that, after a tap, only the tapped option shows
 * as checked. The chosen method exists only as those icon states; no field records it.
 */
package com.talnonia.service.ui.personal.wallet;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.utils.MoneyInput;

public class RechargeActivity extends BaseActivity {

    private EditText amountInput;
    private TextView submitButton;
    private RelativeLayout alipayOption;
    private ImageView alipayCheck;
    private RelativeLayout wechatOption;
    private ImageView wechatCheck;
    private TextView protocolText;

    private void initViews() {
        initTopBar("充值牛币", null, true, false);
        amountInput = (EditText) findViewById(R.id.et_recharge_input);
        submitButton = (TextView) findViewById(R.id.tv_recharge_btn);
        alipayOption = (RelativeLayout) findViewById(R.id.rl_alipay_option);
        alipayCheck = (ImageView) findViewById(R.id.im_alipay);
        wechatOption = (RelativeLayout) findViewById(R.id.rl_wechat_option);
        wechatCheck = (ImageView) findViewById(R.id.im_wechat);
        protocolText = (TextView) findViewById(R.id.tv_protocol);

        // MoneyInput checks every edit to the amount field, so what can be typed is governed by
        // that class.
        InputFilter[] filters = {new MoneyInput()};
        amountInput.setFilters(filters);

        submitButton.setOnClickListener(this);
        alipayOption.setOnClickListener(this);
        wechatOption.setOnClickListener(this);
        protocolText.setOnClickListener(this);

    }

    @Override
    public void OnClick(View v) {
        // Each option sets its own icon to checked and the other to unchecked, so both are never
        // shown checked after a tap.
        switch (v.getId()) {
            case R.id.rl_alipay_option:
                alipayCheck.setImageResource(R.mipmap.ic_check);
                wechatCheck.setImageResource(R.mipmap.ic_uncheck);
                break;
            case R.id.rl_wechat_option:
                alipayCheck.setImageResource(R.mipmap.ic_uncheck);
                wechatCheck.setImageResource(R.mipmap.ic_check);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // initViews must follow setContentView because it looks its views up in activity_recharge.
        initViews();
    }
}
