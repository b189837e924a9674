/*
 * Collects a withdrawal request and submits it through WalletService.withdraw. A radio group picks
 * the withdrawal type, which onCheckedChanged keeps in withdrawType. submitWithdrawal checks the
 * account, the name and the amount, compares the amount with the "money" intent extra, then sends
 * the request with the subscriber id. On every server response the inputs are cleared and the
 * server message is shown. When success is "1", a delayed message closes the screen.
 */
package com.talnonia.service.ui.personal.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.wallet.WalletService;
import com.talnonia.service.model.Withdrawals;
import com.talnonia.service.utils.StringUtil;

public class WithdrawalsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, Handler.Callback {
    private final static int ALI_PAY = 1;
    private final static int BANK = 2;

    private EditText accountInput, nameInput, amountInput, remarkInput;
    private Button submitButton;
    private RadioGroup typeGroup;
    private RadioButton alipayRadio, bankRadio;

    /**
     * Set only by onCheckedChanged. The Alipay button is checked after the listener is registered,
     * which sets ALI_PAY before any submit can happen.
     */
    private int withdrawType;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        initViews();
    }

    private void initViews() {
        initTopBar(getString(R.string.withdrawals), null, true, false);

        typeGroup = findViewById(R.id.radio_group_type);
        alipayRadio = findViewById(R.id.radio_alipay);
        bankRadio = findViewById(R.id.radio_bank);
        accountInput = findViewById(R.id.account_input);
        nameInput = findViewById(R.id.name_input);
        amountInput = findViewById(R.id.amount_input);
        remarkInput = findViewById(R.id.remark_input);
        submitButton = findViewById(R.id.submit);

        submitButton.setOnClickListener(this);
        typeGroup.setOnCheckedChangeListener(this);
        // This must follow setOnCheckedChangeListener. Checking the button earlier would not call
        // the listener, and withdrawType would stay at its default of 0.
        alipayRadio.setChecked(true);

        handler = new Handler(this);
    }

    private void clearInputs() {
        accountInput.setText("");
        nameInput.setText("");
        amountInput.setText("");
        remarkInput.setText("");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_alipay:
                withdrawType = ALI_PAY;
                break;
            case R.id.radio_bank:
                withdrawType = BANK;
                break;
            default:
                withdrawType = 3;
        }
    }

    private void submitWithdrawal() {
        // A missing extra gives a balance of 0.0, so every positive amount fails the balance
        // check.
        double balance = getIntent().getDoubleExtra("money", 0.00);
        String account, name, amount, remark;
        account = accountInput.getText().toString().trim();
        name = nameInput.getText().toString().trim();
        amount = amountInput.getText().toString().trim();
        remark = remarkInput.getText().toString().trim();
        if (StringUtil.isEmpty(account)) {
            showInfoWithStatus("账号不能为空");
            return;
        }
        if (StringUtil.isEmpty(name)) {
            showInfoWithStatus("姓名不能为空");
            return;
        }
        if (StringUtil.isEmpty(amount)) {
            showInfoWithStatus("金额不能为空");
            return;
        }
        // Double.valueOf accepts forms such as "12.5" or "1e2" (which gives 100.0), while text
        // like "12,5" throws and shows the format prompt. With a balance of 80.0, the amount
        // "80.01" stops at the balance check.
        double value;
        try {
            value = Double.valueOf(amount);
        } catch (NumberFormatException e) {
            showInfoWithStatus("金额格式不正确");
            return;
        }
        if (value > balance) {
            showInfoWithStatus("余额不足");
            return;
        }
        showProgress("提交中");
        WalletService.getInstance().withdraw(this,
                getSubscriber().getId(),
                Double.valueOf(amount),
                account, name, withdrawType, remark, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showInfoWithStatus("提交失败");
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Inputs are cleared on every server response, before the success flag is
                        // read, so a rejected request also empties the form.
                        dismiss();
                        clearInputs();
                        Withdrawals result = new Gson().fromJson(response, Withdrawals.class);
                        showInfoWithStatus(result.getMessage());
                        if (result.getSuccess().equals("1")) {
                            // Closes the screen 1200 ms later through handleMessage, which answers
                            // message 100 with finish.
                            handler.sendEmptyMessageDelayed(100, 1200);
                        }
                    }
                });
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submitWithdrawal();
                break;
        }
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
