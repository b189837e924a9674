/*
 * Collects an Alipay account, real name and phone number, checks them, and binds the account
 * through WalletService after a payment-password check. OnClick validates the inputs and stores
 * them in fields. If the intent says a payment password exists, a password popup sends an MD5 hash
 * to verifyPayPassword, and the data the server returns is passed as the password to modifyAliPay.
 * After a successful bind, a delayed handler message closes this screen and ExtractApplyActivity.
 * Without a payment password, the user is sent to set one and this screen closes.
 */
package com.talnonia.service.ui.personal.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.wallet.WalletService;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.popupwindow.InputPwdPop;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindingAliPayActivity extends BaseActivity implements Handler.Callback {
    private TextView submitButton;

    private EditText accountInput;
    private EditText nameInput;
    private EditText phoneInput;

    private Handler handler;
    /**
     * Both come from intent extras in initViews. Only the string "1" in hasPayPassword counts as
     * having a payment password.
     */
    private String userId, hasPayPassword;

    private void initViews() {
        initTopBar(getString(R.string.wallet_binding_alipay), null, true, false);

        accountInput = (EditText) findViewById(R.id.account);
        nameInput = (EditText) findViewById(R.id.name);
        phoneInput = (EditText) findViewById(R.id.phone);
        submitButton = (TextView) findViewById(R.id.ok);
        submitButton.setOnClickListener(this);

        handler = new Handler(this);

        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Accepts only runs of ASCII letters, CJK ideographs in U+4E00–U+9FA5, or the pipe
                // character, which sits inside the class. Any other inserted text, such as emoji,
                // digits or spaces, is replaced by "". A deletion passes an empty source, which
                // fails the + and returns "", the same result a deletion gives anyway.
                Pattern pattern = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+");
                Matcher matcher = pattern.matcher(source.toString());
                if (!matcher.matches()) {
                    return "";
                }
                return null;
            }
        };
        nameInput.setFilters(new InputFilter[]{emojiFilter});

        userId = getIntent().getStringExtra("userId");
        hasPayPassword = getIntent().getStringExtra("hasPayPassword");
    }

    /**
     * OnClick fills these before the password popup appears, and verifyPayPassword's callback
     * reads them later, so they must be set before that callback runs.
     */
    private String alipayAccount, realName, phone, cardId;

    private void modifyAliPay (String e_alipay, String telephone, String tname,
                               String id_card, String paypassword, String userId) {
        showProgress("");

        WalletService.getInstance().bindAccount(this, e_alipay, telephone, tname, id_card, paypassword, userId, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                CurrencyResponse response = new Gson()
                        .fromJson(result, CurrencyResponse.class);
                // A successful bind is code "0", unlike the "1" that the password check expects.
                if ("0".equals(response.getCode())) {
                    dismiss();
                    showInfoWithStatus("修改成功");
                    // handleMessage handles message 100 after 500 ms, so the status message stays
                    // visible briefly before the screens close.
                    handler.sendEmptyMessageDelayed(100, 500);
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

    private void verifyPayPassword (String payPassword, String userId) {
        showProgress("");

        WalletService.getInstance().validatePassword(this, payPassword, userId, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                CurrencyResponse<String> response = new Gson()
                        .fromJson(result, new TypeToken<CurrencyResponse<String>>() {}.getType());
                // The check passes only on code "1". bindAccount then receives the response data,
                // not the typed password, as its password argument.
                if ("1".equals(response.getCode())) {
                    dismiss();
                    // The field is qualified because the parameter userId shadows it. Both hold
                    // the same value when the call comes from OnClick.
                    modifyAliPay(alipayAccount, phone, realName, cardId, response.getData(), BindingAliPayActivity.this.userId);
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

    @Override
    public void OnClick(View view) {
        int id = view.getId();
        // Checks run in this order: name, phone present, phone format, account, card id. The first
        // failure shows a message and stops. The account is read first but checked after the
        // phone.
        if(id == R.id.ok){
            alipayAccount = StringUtil.getTextViewString(accountInput);
            realName = StringUtil.getTextViewString(nameInput);
            if (StringUtil.isEmpty(realName)) {
                showInfoWithStatus("请输入姓名");
                return;
            }
            phone = StringUtil.getTextViewString(phoneInput);
            if (StringUtil.isEmpty(phone)) {
                showInfoWithStatus("请输入手机号");
                return;
            }
            if (!StringUtil.isMobile(phone)) {
                showInfoWithStatus("请输入正确手机号");
                return;
            }
            if (StringUtil.isEmpty(alipayAccount)) {
                showInfoWithStatus("请输入支付宝账号");
                return;
            }

            // cardId comes from the launching intent, not from user input, so a missing extra
            // blocks the bind even when every field is filled.
            cardId = getIntent().getStringExtra("cardId");
            if (StringUtil.isEmpty(cardId)) {
                showInfoWithStatus("参数错误,请稍后重试");
                return;
            }

            if ("1".equals(hasPayPassword)) {
                InputPwdPop inputPwdPop = new InputPwdPop(this, new InputPwdPop.PopClickListener() {
                    @Override
                    public void findPwd() {
                        Intent intent = new Intent(BindingAliPayActivity.this, FindPasswordActivity.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    }

                    @Override
                    public void submitClick(boolean isOk, String pwd) {
                        if (isOk) {
                            if (StringUtil.isEmpty(pwd)) {
                                showInfoWithStatus("请输入支付密码");
                                return;
                            }
                            // The length must be 6 to 10 inclusive. For example, 5 or 11
                            // characters are rejected.
                            if (!(pwd.length() >= 6 && pwd.length() <= 10)) {
                                showInfoWithStatus("支付密码大于6位小于10位");
                                return;
                            }
                            // With an empty userId, the popup accepts the password but no request
                            // is sent.
                            if (!StringUtil.isEmpty(userId)) {
                                verifyPayPassword(StringUtil.getMD5(pwd), userId);
                            }
                        }
                    }
                });

                inputPwdPop.showAtLocation(submitButton, Gravity.NO_GRAVITY, 0, 0);
            } else {
                // Without a payment password, the user goes to the setup screen and this one is
                // finished, so binding needs a fresh visit afterward.
                Intent intent = new Intent(this, SettingPasswordActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                finish();
            }
        }

    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 100) {
            // The static instance may be null, in which case only this screen closes.
            if (ExtractApplyActivity.instance != null) {
                ExtractApplyActivity.instance.finish();
            }
            finish();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_alipay);
        // initViews binds views and reads intent extras, so it must come after setContentView.
        initViews();
    }
}
