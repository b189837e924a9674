/*
 * Shows the charge result screen under the charge title bar. It looks up the status icon, title,
 * amount, description and follow-up button views and routes the button's clicks to OnClick.
 */
package com.talnonia.service.ui.personal.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;

public class ChargeResultActivity extends BaseActivity {
    private TextView amountText, messageText, doneButton;
    private TextView titleText;
    private ImageView statusIcon;

    private void initViews() {
        initTopBar(getString(R.string.wallet_charge_title), null, true, false);

        statusIcon = (ImageView) findViewById(R.id.result_status_icon);
        titleText = (TextView) findViewById(R.id.result_title);
        amountText = (TextView) findViewById(R.id.result_amount);
        messageText = (TextView) findViewById(R.id.description);
        doneButton = (TextView) findViewById(R.id.further);

        // Only the follow-up button is registered, so it is the only view that reaches OnClick.
        doneButton.setOnClickListener(this);
    }

    @Override
    public void OnClick(View view) {
        view.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_result);
        initViews();
    }
}
