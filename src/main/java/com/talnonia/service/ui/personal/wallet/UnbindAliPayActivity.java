/*
 * Unbinds an Alipay account after SMS verification and payment password entry. The send-code path
 * uses a counting flag, a fresh Timer and a CountdownTask of 60 to drive the resend label, and
 * requests a code through WalletService. The unbind path checks the code, the password and the
 * cardId intent extra, then calls unbindAccount with the subscriber's mobile and id. One
 * Handler.Callback handles two delayed messages: 100 closes the screen after success, and 101
 * focuses the code input after a code is sent.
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

public class UnbindAliPayActivity extends BaseActivity implements Handler.Callback {

    /**
     * cardId and userId come from intent extras. An empty cardId blocks unbinding, while userId is
     * used only for the code request.
     */
    private String cardId;
    private EditText smsCodeInput;
    private TextView sendCodeButton;
    private EditText passwordInput;
    private TextView unbindButton;
    private TextView backButton;
    private String userId;

    private boolean counting = false;
    private CountdownTask countdownTask;
    private Timer timer;

    private Handler handler;
    private UnbindCountdownHandler countdownHandler;

    /**
     * What 0 carries the seconds left in arg1 and either updates the resend label or, at 0, stops
     * the countdown and resets it; what 1 closes the screen. It is created on the click thread, so
     * the label updates run there.
     */
    class UnbindCountdownHandler extends Handler {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_alipay);
        initViews();
        readIntentData();
    }

    private void readIntentData() {
        cardId = getIntent().getStringExtra("cardId");
        userId = getIntent().getStringExtra("userId");
    }

    private void initViews() {

        initTopBar("支付宝解绑", null, true, false);
        smsCodeInput = findViewById(R.id.sms_code_input);
        sendCodeButton = findViewById(R.id.send_code);
        passwordInput = findViewById(R.id.password_input);
        unbindButton = findViewById(R.id.unbind);
        backButton = findViewById(R.id.back);

        sendCodeButton.setOnClickListener(this);
        unbindButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        handler = new Handler(this);
    }

    /**
     * A new Timer is built per start, since a cancelled Timer cannot schedule again. The first
     * tick runs at once, then one every 1000 ms.
     */
    private void startCountdown() {
        timer = new Timer();
        countdownHandler = new UnbindCountdownHandler();
        countdownTask = new CountdownTask(countdownHandler, 60);
        timer.schedule(countdownTask, 0, 1000);
        counting = true;
    }

    /**
     * The null checks cover a stop before any start, and counting is cleared regardless.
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
                String mobile = getSubscriber().getMobile();
                if (!StringUtil.isMobile(mobile)) {
                    return;
                }
                // The code request uses the intent's userId, not the subscriber id that the unbind
                // call sends.
                sendSmsCode("4", isOrganization() ? "5" : "3", userId);
                break;
            case R.id.unbind:
                String password, smsCode;
                smsCode = StringUtil.getTextViewString(smsCodeInput);
                // Both fields are read before any check. The checks then stop at the first empty
                // value with an info prompt.
                password = StringUtil.getTextViewString(passwordInput);
                if (StringUtil.isEmpty(smsCode)) {
                    showInfoWithStatus("请输入短信验证码");
                    return;
                }
                if (StringUtil.isEmpty(password)) {
                    showInfoWithStatus("请输入支付密码");
                    return;
                }
                // cardId is checked last, so a missing extra surfaces only after the user has
                // filled both fields.
                if (StringUtil.isEmpty(cardId)) {
                    showInfoWithStatus("账号异常");
                    return;
                }
                // Mobile and id come from the logged-in subscriber. The password is sent as typed,
                // with no StringUtil.getMD5 step on this screen.
                unbindAliPay(cardId, getSubscriber().getMobile(), password, smsCode, getSubscriber().getId());
                break;
            case R.id.back:
                finish();
        }
    }

    /**
     * Only code "1" is success; message 100 then closes the screen one second later. Other codes,
     * including a null one, show the server message and leave the inputs for another attempt.
     */
    private void unbindAliPay(String cardId, String mobile, String password, String smsCode, String subscriberId) {
        showProgress("");
        WalletService.getInstance().unbindAccount(this, cardId, mobile, password, smsCode, subscriberId, new ResultCallback() {

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                CurrencyResponse result = new Gson().fromJson(response, CurrencyResponse.class);
                if ("1".equals(result.getCode())) {
                    showSuccessWithStatus("解绑成功!");
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    showInfoWithStatus(result.getMessage());
                }
            }
        });
    }

    /**
     * Returns false, so Handler's own handleMessage also runs. Other message codes are ignored.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                finish();
                break;
            case 101:
                getFocus(smsCodeInput);
                break;
        }
        return false;
    }

    /**
     * The countdown starts before the request, so the resend control stays locked even if the
     * request fails. On success, focus moves to the code input one second later through message
     * 101 rather than at once.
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
                    handler.sendEmptyMessageDelayed(101, 1000);
                } else {
                    showInfoWithStatus(result.getMessage());
                }
            }
        });
    }
}
