/*
 * Offers two charge modes on one screen, switched by the change button: an Alipay entry that opens
 * BindingAliPayActivity, and a card-and-amount form. The mode is kept only in the toggle button's
 * label. OnClick compares that label against a string resource to decide which views to show and
 * which labels to set. The next button opens ChargeResultActivity in either mode.
 */
package com.talnonia.service.ui.personal.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;

public class ChargeMoneyActivity extends BaseActivity {
    private TextView aliPayEntry, toggleButton, hintText, noticeText, nextButton;
    private EditText cardInput, nameInput, amountInput;

    // card amount容器
    private LinearLayout amountLayout;
    private TextView titleText;
    private ImageView statusIcon;

    private void initViews() {
        initTopBar(getString(R.string.wallet_charge_title), null, true, false);

        aliPayEntry = (TextView) findViewById(R.id.alipay_entry);
        statusIcon = (ImageView) findViewById(R.id.status_icon);
        titleText = (TextView) findViewById(R.id.title);
        amountLayout = (LinearLayout) findViewById(R.id.layout_amount);
        cardInput = (EditText) findViewById(R.id.card_number);
        nameInput = (EditText) findViewById(R.id.charge_name);
        toggleButton = (TextView) findViewById(R.id.change);
        hintText = (TextView) findViewById(R.id.error_msg);
        noticeText = (TextView) findViewById(R.id.tips);
        amountInput = (EditText) findViewById(R.id.amount);
        nextButton = (TextView) findViewById(R.id.next);

        // Only these three views receive clicks, and OnClick tells them apart by view id.
        aliPayEntry.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void OnClick(View view) {
        int id = view.getId();
        // The label text picks the mode. When it offers the other option, the amount form is shown
        // and the labels switch to Alipay and confirm; otherwise the Alipay entry returns and the
        // labels revert. Each branch must keep labels and visibility in step, or the next toggle
        // will pick the wrong mode.
        if (id == R.id.change) {
            if (toggleButton.getText().toString().equals(getString(R.string.wallet_charge_to_another))) {
                aliPayEntry.setVisibility(View.GONE);
                amountLayout.setVisibility(View.VISIBLE);
                toggleButton.setText(getString(R.string.wallet_charge_to_alipay));
                nextButton.setText(getString(R.string.wallet_charge_confirm));
            } else {
                aliPayEntry.setVisibility(View.VISIBLE);
                amountLayout.setVisibility(View.GONE);
                toggleButton.setText(getString(R.string.wallet_charge_to_another));
                nextButton.setText(getString(R.string.wallet_withdrawals));
            }
        } else if (id == R.id.alipay_entry) {
            startActivity(new Intent(this, BindingAliPayActivity.class));
        } else if (id == R.id.next) {
            startActivity(new Intent(this, ChargeResultActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_money);
        initViews();
    }
}
