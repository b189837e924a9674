/*
 * Sets a payment password after SMS verification. The send-code tap checks the subscriber's
 * mobile, starts a 60-step countdown and asks WalletService for a code. The submit tap validates
 * the code, the password and the confirmation before calling addPayPassword with the intent's
 * userId. The counting flag, Timer and CountdownTask are shared by startCountdown, stopCountdown
 * and the click handler. The Handler built in initViews closes the screen after a successful
 * response.
 */
package com.talnonia.service.ui.personal.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.wallet.WalletService;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.ui.login.CountdownTask;
import com.talnonia.service.utils.StringUtil;

import java.util.Timer;

public class SettingPasswordActivity extends BaseActivity implements Handler.Callback {

    /**
     * Read from the "userId" intent extra and passed unchanged to both the code request and
     * addPayPassword.
     */
    private String userId;
    private EditText smsCodeInput;
    private TextView sendCodeButton;
    private TextView submitButton;
    private EditText passwordInput;
    private EditText confirmInput;

    /**
     * True from startCountdown until stopCountdown. While it is true, taps on the send-code
     * control return early, so a second Timer is never started over a running one.
     */
    private boolean counting = false;
    private CountdownTask countdownTask;
    private Timer timer;

    private Handler handler;
    private PasswordCountdownHandler countdownHandler;

    /**
     * Built in startCountdown on the click thread, so it can set sendCodeButton text directly.
     * What 0 carries the seconds left in arg1: 42 becomes the R.string.verify_resend text
     * formatted with 42, and 0 stops the countdown and restores R.string.verify_send.
     */
    class PasswordCountdownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int seconds;
            switch (msg.what) {
                case 0:
                    seconds = msg.arg1;
                    if (seconds > 0) {
                        sendCodeButton.setText(String.format(getString(R.string.verify_resend), seconds));
                    } else {
                        stopCountdown();
                        sendCodeButton.setText(getString(R.string.verify_send));
                    }
                    break;
                case 1:
                    finish();
                    break;
            }
        }
    }

    /**
     * The countdown starts before the request, so the resend control stays locked whatever the
     * outcome. Only a code equal to "1" counts as success; a null code falls to the else branch
     * and shows the server message as info.
     */
    private void sendSmsCode(String smsType, String userType, String userId) {
        showProgress("");
        startCountdown();
        WalletService.getInstance().getSmsPasswordCode(this, smsType, userType, userId, new ResultCallback() {

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                CurrencyResponse result = new Gson().fromJson(response, CurrencyResponse.class);
                if ("1".equals(result.getCode())) {
                    showSuccessWithStatus(result.getMessage());
                    getFocus(smsCodeInput);
                } else {
                    showInfoWithStatus(result.getMessage());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password);
        initViews();
        readIntentData();
    }

    private void readIntentData() {
        userId = getIntent().getStringExtra("userId");
    }

    private void initViews() {

        initTopBar("设置支付密码", null, true, false);
        smsCodeInput = findViewById(R.id.sms_code_input);
        sendCodeButton = findViewById(R.id.send_code);
        passwordInput = findViewById(R.id.password_input);
        confirmInput = findViewById(R.id.confirm_input);
        submitButton = findViewById(R.id.submit);

        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        handler = new Handler(this);
    }

    /**
     * A new Timer is built on every start, since a cancelled java.util.Timer cannot schedule
     * again. The task runs at once and then every 1000 ms, with a count of 60.
     */
    private void startCountdown() {
        timer = new Timer();
        countdownHandler = new PasswordCountdownHandler();
        countdownTask = new CountdownTask(countdownHandler, 60);
        timer.schedule(countdownTask, 0, 1000);
        counting = true;
    }

    /**
     * The null check covers a stop before any start. counting is cleared in every case, so the
     * send-code control works again.
     */
    private void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            if (countdownTask != null) {
                countdownTask.cancel();
            }
        }
        counting = false;
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:
                if (counting) {
                    return;
                }
                // An invalid subscriber mobile drops the tap without a message, and no countdown
                // starts.
                String mobile = getSubscriber().getMobile();
                if (!StringUtil.isMobile(mobile)) {
                    return;
                }
                sendSmsCode("1", isOrganization() ? "5" : "3", userId);
                break;
            case R.id.submit:
                String password, smsCode, confirm;
                smsCode = StringUtil.getTextViewString(smsCodeInput);
                if (StringUtil.isEmpty(smsCode)) {
                    showInfoWithStatus("请输入短信验证码");
                    return;
                }
                password = StringUtil.getTextViewString(passwordInput);
                if (StringUtil.isEmpty(password)) {
                    showInfoWithStatus("请输入密码");
                    return;
                }
                // Lengths 6 to 10 pass: 5 characters are rejected, 6 and 10 pass, and 11 is
                // rejected.
                if (password.length() < 6 || password.length() > 10) {
                    showInfoWithStatus("密码大于6位小于10位");
                    return;
                }
                confirm = StringUtil.getTextViewString(confirmInput);
                if (StringUtil.isEmpty(confirm)) {
                    showInfoWithStatus("请再次输入密码");
                    return;
                }
                if (!confirm.equals(password)) {
                    showInfoWithStatus("两次密码输入不一致");
                    return;
                }
                // The password sent is the StringUtil.getMD5 result, not the typed text; the
                // confirmation is only compared here.
                setPassword(StringUtil.getMD5(password), smsCode, userId);
                break;
        }
    }

    /**
     * On code "1" a success status appears and message 100 is posted with a 1000 ms delay, which
     * closes the screen about a second later. Any other code shows the server message and keeps
     * the form for another try.
     */
    private void setPassword(String password, String smsCode, String userId) {
        showProgress("");
        WalletService.getInstance().addPayPassword(this, password, smsCode, userId, new ResultCallback() {

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                CurrencyResponse result = new Gson().fromJson(response, CurrencyResponse.class);
                if ("1".equals(result.getCode())) {
                    showSuccessWithStatus("设置成功");
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    showInfoWithStatus(result.getMessage());
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                finish();
                break;
        }
        return false;
    }
}
