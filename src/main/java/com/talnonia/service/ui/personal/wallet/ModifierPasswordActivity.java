/*
 * Changes the payment password using the old password plus an SMS code. OnClick handles three
 * views: send-code requests a code and starts a Timer-driven countdown that CountdownHandler shows
 * on the button; the forgot link opens FindPasswordActivity with the same userId; and submit
 * checks all four inputs before calling changePassword. Both passwords are hashed with getMD5
 * before sending. A "1" response code posts message 100 to the plain handler, which closes the
 * screen a second later.
 */
package com.talnonia.service.ui.personal.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.wallet.WalletService;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.ui.login.CountdownTask;
import com.talnonia.service.utils.StringUtil;

import java.util.Timer;

/**
 * 修改支付密码
 */
public class ModifierPasswordActivity extends BaseActivity implements Handler.Callback {

    private EditText oldPasswordEdit;
    private EditText codeEdit;
    private TextView sendCodeView;
    private EditText newPasswordEdit;
    private EditText confirmEdit;
    private TextView forgotView;
    private TextView submitView;
    /**
     * Uses this activity as its Callback; it only carries the delayed close after a successful
     * change.
     */
    private Handler handler;

    private CountdownHandler countdownHandler;
    private Timer timer;
    private CountdownTask countdownTask;
    /**
     * True while a countdown runs; OnClick ignores send-code taps until stopCountdown clears it.
     */
    private boolean counting = false;
    /**
     * Taken from the "userId" intent extra and null if it is absent. It is used for the SMS
     * request and the change request, and it is passed on to FindPasswordActivity.
     */
    private String userId;

    private void sendSmsCode(String type, String userType, String userId) {
        showProgress("");
        // The countdown is started before the request is made and is not stopped when the request
        // fails, so a retry is only possible after it runs out.
        startCountdown();
        WalletService.getInstance().getSmsPasswordCode(this, type, userType, userId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String res) {
                CurrencyResponse response = new Gson().fromJson(res, CurrencyResponse.class);
                // Success is decided only by the response code "1"; any other code shows the
                // server's message, and the code field keeps focus only on success.
                if ("1".equals(response.getCode())){
                    showSuccessWithStatus(response.getMessage());
                    getFocus(codeEdit);
                }else{
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    private void loadUserId() {
        userId = getIntent().getStringExtra("userId");
    }

    private void initViews() {
        initTopBar("修改支付密码", null, true, false);
        oldPasswordEdit = findViewById(R.id.modify_password_old);
        codeEdit = findViewById(R.id.modify_password_code);
        sendCodeView = findViewById(R.id.send_code);
        newPasswordEdit = findViewById(R.id.modify_password_new);
        confirmEdit = findViewById(R.id.modify_password_confirm);
        forgotView = findViewById(R.id.modify_password_forgot);
        submitView = findViewById(R.id.modify_password_submit);

        sendCodeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        forgotView.setOnClickListener(this);
        handler = new Handler(this);
    }

    // 修改支付密码
    private void changePassword(String newPassword, String oldPassword, String code, String userId) {
        showProgress("");
        WalletService.getInstance().modifyPayPassword(this, newPassword, oldPassword, code, userId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String res) {
                CurrencyResponse response = new Gson().fromJson(res, CurrencyResponse.class);
                if ("1".equals(response.getCode())){
                    showSuccessWithStatus("修改成功");
                    // Delivered to handleMessage, where what 100 calls finish.
                    handler.sendEmptyMessageDelayed(100,1000);
                }else{
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    // 开启倒计时
    private void startCountdown() {
        // A new Timer and task are needed on each start, since cancelled ones cannot be
        // rescheduled. Ticks start immediately and repeat every 1000 ms; the task gets the handler
        // and the value 60.
        timer = new Timer();
        countdownHandler = new CountdownHandler();
        countdownTask = new CountdownTask(countdownHandler,60);
        timer.schedule(countdownTask, 0,1000);
        counting = true;
    }

    // 销毁倒计时
    private void stopCountdown() {
        // Cancelling the Timer and the task ends the ticks; when nothing was started, only
        // counting is reset.
        if (timer != null){
            timer.cancel();
            if (countdownTask != null){
                countdownTask.cancel();
            }
        }
        counting = false;
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.send_code:
                if (counting){
                    return;
                }
                // An invalid subscriber mobile number makes the tap a silent no-op.
                if(!StringUtil.isMobile(getSubscriber().getMobile())){
                    return;
                }
                // The first argument is "2" here; the user type is "5" for organizations and "3"
                // otherwise.
                sendSmsCode("2", isOrganization()?"5":"3", userId);
                break;
            case R.id.modify_password_forgot:
                // This opens the reset screen on top of this one and passes userId under the same
                // "userId" key that FindPasswordActivity reads.
                Intent intent = new Intent(ModifierPasswordActivity.this, FindPasswordActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.modify_password_submit:
                // The checks stop at the first problem, in screen order: old password, code, new
                // password, length, confirmation, and match.
                String oldPassword = StringUtil.getTextViewString(oldPasswordEdit);
                if (StringUtil.isEmpty(oldPassword)) {
                    showInfoWithStatus("请输入原密码");
                    return;
                }
                String code = StringUtil.getTextViewString(codeEdit);
                if (StringUtil.isEmpty(code)) {
                    showInfoWithStatus("请输入短信验证码");
                    return;
                }
                String newPassword = StringUtil.getTextViewString(newPasswordEdit);
                if (StringUtil.isEmpty(newPassword)) {
                    showInfoWithStatus("请输入密码");
                    return;
                }
                // Lengths 6 through 10 pass: "abc12" fails at 5 characters, and an 11-character
                // password fails too.
                if(!(newPassword.length()>5 && newPassword.length()<11)){
                    showInfoWithStatus("密码大于6位小于10位");
                    return;
                }
                String confirmPassword = StringUtil.getTextViewString(confirmEdit);
                if (StringUtil.isEmpty(confirmPassword)) {
                    showInfoWithStatus("请再次输入密码");
                    return;
                }
                // The comparison is exact and case-sensitive, so "Abc123" and "abc123" do not
                // match.
                if (!confirmPassword.equals(newPassword)){
                    showInfoWithStatus("两次密码输入不一致");
                    return;
                }
                // The old and new passwords are both sent as getMD5 results, and the code as
                // typed.
                changePassword(StringUtil.getMD5(newPassword), StringUtil.getMD5(oldPassword), code, userId);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 100:
                finish();
                break;
        }
        // With false returned, the Handler also runs its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifier_password);
        // initViews runs before loadUserId, but both finish inside onCreate, so userId is set
        // before any click is handled.
        initViews();
        loadUserId();
    }

    /**
     * Non-static, so it can update sendCodeView and call stopCountdown and finish. Because it is
     * created on the click thread, the Timer thread's messages are handled there.
     */
    @SuppressLint("HandlerLeak")
    class CountdownHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // arg1 holds the seconds left: 15 shows the after_countdown text with 15, and
                    // reaching 0 stops the countdown and restores the send_code label so a new
                    // request can be made.
                    int second = msg.arg1;
                    if (second > 0){
                        sendCodeView.setText(String.format(getString(R.string.after_countdown), second));
                    }else{
                        stopCountdown();
                        sendCodeView.setText(getString(R.string.send_code));
                    }
                    break;
                // Message 1 finishes the activity.
                case 1:
                    finish();
                    break;
            }
        }
    }
}
