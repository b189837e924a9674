/*
 * Lets the user choose a closing state for an order and confirm it. Each radio option maps to a
 * state code stored in newState. The confirm button either submits directly or first asks, through
 * a popup, whether a collected amount was received. handleMessage finishes with RESULT_OK when it
 * receives message 100.
 */
package com.talnonia.service.ui.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.widget.popupwindow.CustomTipPopUpWindow;

public class ChangeStateActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        Handler.Callback{

    private RadioGroup stateGroup;
    private TextView confirmButton;

    private String newState;
    private String orderId;
    private double collectAmount;
    private String serverName;

    private Handler handler = new Handler(this);

    private void initViews() {
        initTopBar("结单变更", null, true, false);
        stateGroup = (RadioGroup) findViewById(R.id.radio_group);
        confirmButton = (TextView) findViewById(R.id.ic_confirm);

        confirmButton.setOnClickListener(this);
        stateGroup.setOnCheckedChangeListener(this);
    }

    private void loadIntentData() {
        // The default "1" is the same code the complete option sets, so confirming without
        // touching the group submits that code.
        newState = "1";
        orderId = getIntent().getStringExtra("orderId");
        // A missing "collect" extra defaults to 0, which skips the confirmation popup.
        collectAmount = getIntent().getDoubleExtra("collect", 0);
        serverName = getIntent().getStringExtra("serverName");
    }

    @Override
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ic_confirm:
                // A positive amount must be confirmed first, e.g. 150.0 appears as "150.0元" in the
                // prompt, and only the left button submits.
                if(collectAmount > 0){
                    CustomTipPopUpWindow popUpWindow = new CustomTipPopUpWindow(mContext,
                            "是否已代收机器款，金额为：" + collectAmount + "元",
                            new CustomTipPopUpWindow.ClickResultListener() {
                        @Override
                        public void ClickResult(boolean isLeft) {
                            if (isLeft) {
                                submitStateChange(orderId, serverName, newState, getSubscriber().getId());
                            }
                        }
                    });
                    popUpWindow.showAtLocation(confirmButton, Gravity.NO_GRAVITY, 0,0);
                }else{
                    submitStateChange(orderId, serverName, newState, getSubscriber().getId());
                }

                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 100 closes the screen with RESULT_OK and no data.
        if (msg.what == 100) {
            setResult(RESULT_OK, null);
            finish();
        }
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Options map to codes 1, 3, 4, 5 and 6; an unmatched id keeps the previous code.
        switch (checkedId) {
            case R.id.rb_complete:
                newState = "1";
                break;
            case R.id.rb_stop:
                newState = "3";
                break;
            case R.id.rb_cancel:
                newState = "4";
                break;
            case R.id.rb_error:
                newState = "5";
                break;
            case R.id.rb_reject:
                newState = "6";
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_state);
        initViews();
        loadIntentData();
    }

    private void submitStateChange(String orderId, String state, String cause, String operatorId){
    }

}
