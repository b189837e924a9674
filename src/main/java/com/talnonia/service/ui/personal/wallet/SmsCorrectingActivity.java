/*
 * Shows a header text, a phone number input and confirm and resend controls under a top bar titled
 * from R.string.correct_number, and routes both controls' taps to OnClick.
 */
package com.talnonia.service.ui.personal.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;

public class SmsCorrectingActivity extends BaseActivity {

    private TextView headerText;
    private EditText phoneInput;
    private TextView confirmButton;
    private TextView resendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_correcting);
        initViews();
    }

    /**
     * Views are looked up only after setContentView has inflated the layout. The listener on both
     * controls is the activity itself, so any tap on either one arrives in OnClick.
     */
    private void initViews() {
        initTopBar(getString(R.string.correct_number), null, true, false);

        headerText = findViewById(R.id.header_text);
        phoneInput = findViewById(R.id.phone_input);
        confirmButton = findViewById(R.id.button_confirm);
        resendButton = findViewById(R.id.button_resend);

        confirmButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {

        }
    }
}
