/*
 * Screen for changing the phone number. It sends an SMS code for the current number, read from the
 * "mobile" extra, and then submits the new number, the password and the code. After the server
 * confirms the code was sent, a 60-tick timer drives CountdownHandler to relabel the get-code
 * button. The counting flag blocks re-sending while that timer runs. A second handler, with this
 * activity as its Handler.Callback, runs delayed actions: what 100 focuses the code field and what
 * 101 closes the screen. After a successful change, the cached subscriber gets the new number and
 * is saved again as JSON.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.ui.login.CountdownTask;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ModifyPhoneActivity extends BaseActivity implements Handler.Callback {
    private EditText etNewMobile;
    private EditText etPassword;
    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvSubmit;
    /**
     * The delayed message ids 100 and 101 sent through this handler are handled in handleMessage
     * at the end of the class.
     */
    private Handler handler;
    private String mobile;
    // 倒计时有关
    private Timer timer;
    private CountdownHandler countdownHandler;
    private CountdownTask countdownTask;
    /**
     * counting is true from startCountdown until stopCountdown, and the get-code click does
     * nothing while it is true.
     */
    private boolean counting = false;

    /**
     * Only messages with what 0 are handled, and arg1 is read as the number of seconds left. A
     * positive count shows the countdown text; zero or less stops the timer and puts back the
     * get-code label.
     */
    class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 0) {
                int count = msg.arg1;
                if (count > 0) {
                    tvGetCode.setText(String.format(getString(R.string.countdown_after), count));
                } else {
                    stopCountdown();
                    tvGetCode.setText(getString(R.string.get_identify_code));
                }
            }
        }
    }

    private void changeMobile(String newMobile,String oldMobile,String password,String userId,String smsCode){
        showProgress("");
        WorkerApi.getInstance().changeMobile(this, newMobile, oldMobile, password, userId, smsCode, new ResultCallback() {

            @Override
            public void onSuccess(String json) {
                CurrencyResponse response = new Gson().fromJson(json,CurrencyResponse.class);
                // The constant is compared first, so a reply with no code is treated as a failure
                // instead of throwing.
                if ("1".equals(response.getCode())) {
                    showSuccessWithStatus("修改成功");
                    // The subscriber object gets the new number and is stored as JSON under
                    // "TAG_MEMBER".
                    Subscriber msg = getSubscriber();
                    msg.setMobile(newMobile);
                    SharedUtils.getInstance().saveJsonByTag("TAG_MEMBER", new Gson().toJson(msg));
                    // The screen closes through message 101 one second after the success prompt is
                    // shown.
                    handler.sendEmptyMessageDelayed(101, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    private void sendCode(String mobile){
        showProgress("");
        WorkerApi.getInstance().getModifySmsCode(this, mobile, new ResultCallback() {

            @Override
            public void onSuccess(String json) {
                CurrencyResponse response = new Gson().fromJson(json,CurrencyResponse.class);
                if ("1".equals(response.getCode())) {
                    // The countdown starts only after the server reports success, so a failed send
                    // leaves the button available right away.
                    startCountdown();
                    showSuccessWithStatus(response.getMessage());
                    // One second later, message 100 moves focus to the code field.
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    private void readMobile(){
        // The extra may be absent. Both click branches check mobile with isEmpty before using it.
        mobile = getIntent().getStringExtra("mobile");
    }

    private void initViews(){
        initTopBar("手机号变更",null,true,false);
        etNewMobile = findViewById(R.id.edit_modify_mobile);
        etPassword = findViewById(R.id.edit_modify_password);
        etCode = findViewById(R.id.edit_modify_code);
        tvGetCode = findViewById(R.id.btn_modify_get_code);
        tvSubmit = findViewById(R.id.btn_modify_submit);
        tvGetCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        handler = new Handler(this);
    }

    /**
     * Each call creates a new Timer and task. The task is scheduled with no initial delay and then
     * runs every 1000 ms, and 60 is passed to it as the starting count.
     */
    private void startCountdown() {
        timer = new Timer();
        countdownHandler = new CountdownHandler();
        countdownTask = new CountdownTask(countdownHandler, 60);
        timer.schedule(countdownTask, 0, 1000);
        counting = true;
    }

    private void stopCountdown() {
        // If no countdown ever started, timer is null, and only the flag is cleared.
        if (null != timer) {
            timer.cancel();
            TimerTask task = countdownTask;
            if (null != task) {
                task.cancel();
            }
        }
        counting = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground cancels the timer and clears counting, so the get-code button
        // works again after the user returns.
        stopCountdown();
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify_get_code:
                if(StringUtil.isEmpty(mobile)){
                    showInfoWithStatus("获取手机号异常");
                    return;
                }

                // A tap during a running countdown is ignored without any message.
                if(counting){
                    return;
                }

                sendCode(mobile);
                break;
            case R.id.btn_modify_submit:
                String newMobile = StringUtil.getTextViewString(etNewMobile);
                String password = StringUtil.getTextViewString(etPassword);
                String code = StringUtil.getTextViewString(etCode);

                // The checks run in this order: current number present, new number present, new
                // number format, password, code. The first failure shows its prompt and returns
                // without sending anything.
                if(StringUtil.isEmpty(mobile)){
                    showInfoWithStatus("获取手机号异常");
                    return;
                }else if(StringUtil.isEmpty(newMobile)){
                    showInfoWithStatus("请输入新手机号");
                    return;
                }else if(!StringUtil.isMobile(newMobile)){
                    showInfoWithStatus("请输入正确的手机号");
                    return;
                }else if(StringUtil.isEmpty(password)){
                    showInfoWithStatus("请输入密码");
                    return;
                } else if(StringUtil.isEmpty(code)){
                    showInfoWithStatus("请输入验证码");
                    return;
                }

                // The user id sent to the server comes from the cached subscriber.
                changeMobile(newMobile, mobile, password, getSubscriber().getId(),code);

                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 100:
                getFocus(etCode);
                break;
            case 101:
                finish();
                break;
        }
        // Returning false follows the Handler.Callback contract of "not handled", so the plain
        // Handler then also runs its own handleMessage.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        // initViews creates handler, which the network callbacks use.
        initViews();
        readMobile();
    }
}
