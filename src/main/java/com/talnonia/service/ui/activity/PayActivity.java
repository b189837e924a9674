/*
 * Shows the order payment screen. onCreate sets the layout, then initViews sets the title and
 * binds the pay button and info text.
 */
package com.talnonia.service.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;

public class PayActivity extends BaseActivity{
    private TextView payButton, infoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity);
        initViews();
    }


    private void initViews() {
        initTopBar("支付订单", null, true, false);
        payButton = (TextView) findViewById(R.id.payButton);
        infoText = (TextView) findViewById(R.id.infoText);


        // The activity itself is passed as the pay button's listener, and OnClick matches the
        // button by R.id.payButton.
        payButton.setOnClickListener(this);
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.payButton:

                break;
        }
    }
}
