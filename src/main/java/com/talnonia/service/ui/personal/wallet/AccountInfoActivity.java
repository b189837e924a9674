/*
 * Loads the user's Alipay account details on every resume and shows the name, mobile and card
 * number when a card number is present. Without a card number, it goes straight to
 * BindingAliPayActivity and closes itself. The id and pay-password flag from the response are kept
 * in fields and passed as extras by the rebind and unbind buttons. Those buttons therefore carry
 * these values only after a load has succeeded.
 */
package com.talnonia.service.ui.personal.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.wallet.WalletService;
import com.talnonia.service.model.AccountInfo;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.utils.StringUtil;

import java.lang.reflect.Type;

public class AccountInfoActivity extends BaseActivity {

    private LinearLayout cardLayout;
    private TextView alipayNameView, alipayMobileView, cardNoView, rebindView, unbindView;
    /**
     * Filled by showAccountInfo from the loaded account; null before the first successful load.
     */
    private String userId, hasPayPassword;
    @Override
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rebind:
                Intent intent = new Intent(this, BindingAliPayActivity.class);
                // cardId is forwarded unchanged from the intent that opened this screen.
                intent.putExtra("cardId", getIntent().getStringExtra("cardId"));
                intent.putExtra("userId", userId);
                intent.putExtra("hasPayPassword", hasPayPassword);
                startActivity(intent);
                break;
            case R.id.unbind:
                Intent unbindIntent = new Intent(this, UnbindAliPayActivity.class);
                unbindIntent.putExtra("cardId", getIntent().getStringExtra("cardId"));
                unbindIntent.putExtra("userId", userId);
                startActivity(unbindIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail_info);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means changes made in the bind or unbind screens show when the
        // user comes back.
        loadAccountInfo("2", getSubscriber().getId());
    }

    private void initViews() {
        initTopBar("支付宝信息", null, true, false);
        cardLayout = (LinearLayout) findViewById(R.id.ll_card_info);
        alipayNameView = (TextView) findViewById(R.id.tv_alipay_name);
        alipayMobileView = (TextView) findViewById(R.id.tv_alipay_mobile);
        cardNoView = (TextView) findViewById(R.id.tv_card_no);
        rebindView = (TextView) findViewById(R.id.rebind);
        unbindView = (TextView) findViewById(R.id.unbind);

        unbindView.setOnClickListener(this);
        rebindView.setOnClickListener(this);
    }

    private void loadAccountInfo(String userType, String userId) {
        showProgress("");
        WalletService.getInstance().queryAccount(this, userType, userId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic argument so the data field parses as
                // AccountInfo; the raw CurrencyResponse variable still needs the cast when the
                // data is read.
                Type type = new TypeToken<CurrencyResponse<AccountInfo>>() {
                }.getType();
                CurrencyResponse currencyResponse = gson.fromJson(result, type);
                // A code of "0" counts as success; any other code shows the server's message and
                // leaves the views as they were.
                if ("0".equals(currencyResponse.getCode())) {
                    dismiss();
                    showAccountInfo((AccountInfo) currencyResponse.getData());
                } else {
                    showInfoWithStatus(currencyResponse.getMessage());
                }
            }
        });
    }

    private void showAccountInfo(AccountInfo accountInfo) {
        userId = accountInfo.getId();
        hasPayPassword = accountInfo.getHasPayPassword();

        // An empty card number sends the user to binding with the same extras as the rebind
        // button. finish() then removes this screen, so going back does not return to it.
        if (!StringUtil.isEmpty(accountInfo.getCardNo())) {
            cardLayout.setVisibility(View.VISIBLE);
            alipayNameView.setText(accountInfo.getAlipayname());
            alipayMobileView.setText(accountInfo.getAlipaymobile());
            cardNoView.setText(accountInfo.getCardNo());
            rebindView.setText("重新绑定");
        } else {
            Intent intent = new Intent(this, BindingAliPayActivity.class);
            intent.putExtra("cardId", getIntent().getStringExtra("cardId"));
            intent.putExtra("userId", userId);
            intent.putExtra("hasPayPassword", hasPayPassword);
            startActivity(intent);
            finish();
        }
    }
}
