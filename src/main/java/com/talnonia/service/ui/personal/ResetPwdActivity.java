/*
 * Lets the signed-in worker change their password. OnClick validates the three fields, then
 * requestChangePwd sends the new password, old password and subscriber id through WorkerApi. On
 * success the fields are cleared and a delayed message is posted, which handleMessage turns into
 * finish. The Handler is created in initView, so the success path depends on onCreate having run
 * first.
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
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.utils.StringUtil;

/**
 * 修改密码界面
 */
public class ResetPwdActivity extends BaseActivity implements Handler.Callback {

    private EditText newPwdEt;
    private EditText confirmPwdEt;
    private EditText oldPwdEt;
    private TextView submitBtn;

    /**
     * Uses this activity as its callback and is used here only to close the screen after a delay.
     */
    private Handler handler;

    private String newPassword, confirmPassword, oldPassword;

    private void requestChangePwd(String newPwd, String oldPwd, String id) {
        showProgress("");
        WorkerApi.getInstance().modifyPassword(this,newPwd, oldPwd, id, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String content) {

                CurrencyResponse jsonModel = new Gson().fromJson(content, CurrencyResponse.class);
                // "1" is treated as success; any other code shows the server message and leaves
                // the typed fields in place.
                if (jsonModel.getCode().equals("1")){
                   showSuccessWithStatus("修改成功");
                   newPwdEt.setText("");
                   oldPwdEt.setText("");
                   confirmPwdEt.setText("");
                   // The what value 100 is the one handleMessage matches, and the screen closes
                   // 500 ms after the success message appears.
                   handler.sendEmptyMessageDelayed(100,500L);
                }else {
                    showInfoWithStatus(jsonModel.getMessage());
                }
            }
        });
    }

    private void initView() {
        initTopBar("修改密码", null, true, false);
        submitBtn = (TextView) findViewById(R.id.tv_reset_pwd_submit);
        confirmPwdEt = (EditText) findViewById(R.id.et_confirm_pwd);
        newPwdEt = (EditText) findViewById(R.id.et_new_pwd);
        oldPwdEt = (EditText) findViewById(R.id.et_old_pwd);
        handler = new Handler(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void OnClick(View v) {
        if (v.getId() == R.id.tv_reset_pwd_submit) {
            oldPassword = StringUtil.getTextViewString(oldPwdEt);
            newPassword = StringUtil.getTextViewString(newPwdEt);
            confirmPassword = StringUtil.getTextViewString(confirmPwdEt);
            // Checks run in order old, new, confirm, then match, and the first failure shows its
            // message and returns, e.g. a 5-character old password stops here whatever the other
            // fields hold.
            if(StringUtil.isEmpty(oldPassword)||oldPassword.length()<6){
                showInfoWithStatus("请输入旧密码，最小长度6位");
                return;
            }
            if(StringUtil.isEmpty(newPassword)||newPassword.length()<6){
                showInfoWithStatus("请输入新密码，最小长度6位");
                return;
            }
            if(StringUtil.isEmpty(confirmPassword)||confirmPassword.length()<6){
                showInfoWithStatus("请再次输入新密码，最小长度6位");
                return;
            }
            // Only reached once both new-password fields have passed the length check.
            if(!newPassword.equals(confirmPassword)){
                showErrorWithStatus("新密码前后不相匹配，请重新输入");
                return;
            }
            // The new password is passed before the old one, matching requestChangePwd's parameter
            // order.
            requestChangePwd(newPassword,oldPassword,getSubscriber().getId());
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what){
            case 100:
                finish();
                break;
        }
        // Returning false lets the Handler run its own handleMessage after this one.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_layout);
        initView();
    }


}
