/*
 * Shows the wallet balance, fetched once when the screen is created, and opens the account detail
 * or withdrawal screen. loadBalance asks WalletService for the subscriber's balance. A success
 * value of "1" writes the balance into the text view; any other value shows the server message and
 * posts message 100, which closes the screen 1200 ms later. The withdraw button reads the balance
 * back from that text view and passes it on as a Double.
 */
package com.talnonia.service.ui.personal.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.wallet.WalletService;
import com.talnonia.service.model.Balance;
import com.talnonia.service.model.BaseResponse;

/**
 * 用户钱包信息
 */
public class MyWalletActivity extends BaseActivity implements Handler.Callback {

    private static final String TAG = MyWalletActivity.class.getSimpleName();
    private LinearLayout balanceDetailLayout;
    private TextView withdrawView;
    private TextView balanceText;
    private Handler handler;

    /**
     * 请求钱包余额
     */
    private void loadBalance() {
        // Called only from onCreate, so the balance is not refreshed when the user comes back from
        // withdrawal.
        showProgress("");
        WalletService.getInstance().getBalance(this, getSubscriber().getId(), new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("请求失败");
            }

            @Override
            public void onSuccess(String result) {
                // Dismisses the progress first, so it ends on every success path before parsing.
                dismiss();
                Log.e(TAG, "onSuccess: " + result);
                BaseResponse<Balance> response = new Gson().fromJson(result, new TypeToken<BaseResponse<Balance>>() {
                }.getType());
                // Gson returns null for an empty body, which lands in the failure message branch
                // below.
                if (response != null) {
                    if (response.getSuccess().equals("1")) {
                        // The text view is the only copy of the balance, and the withdraw click
                        // parses it back.
                        balanceText.setText(response.getData().getBalance());
                    } else {
                        showInfoWithStatus(response.getMessage());
                        handler.sendEmptyMessageDelayed(100, 1200);
                    }
                } else {
                    showErrorWithStatus("请求失败");
                }
            }
        });
    }

    private void initViews() {
        initTopBar(getString(R.string.my_wallet), null, true, false);

        balanceDetailLayout = (LinearLayout) findViewById(R.id.ll_detail);

        withdrawView = (TextView) findViewById(R.id.tv_commit_btn);

        balanceText = (TextView) findViewById(R.id.tv_balance);

        balanceDetailLayout.setOnClickListener(this);
        withdrawView.setOnClickListener(this);

        // Created on the UI thread, so the delayed close message runs there.
        handler = new Handler(this);
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_detail:
                startActivity(new Intent(this, AccountDetailActivity.class));
                break;
            case R.id.tv_commit_btn:
                Intent intent = new Intent(this, WithdrawalsActivity.class);
                // Sent as a Double extra under "money", so the receiver has to read it with
                // getDoubleExtra; text such as 12.5 becomes 12.5.
                intent.putExtra("money", Double.valueOf(balanceText.getText().toString()));
                startActivity(intent);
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
        // Returning false lets Handler also call its own handleMessage, which does nothing by
        // default.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        initViews();
        // Runs after initViews because the response callbacks use balanceText and handler.
        loadBalance();
    }
}
