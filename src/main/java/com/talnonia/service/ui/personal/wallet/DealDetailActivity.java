/*
 * Shows one wallet transaction. onCreate binds the views, reads the transNo extra that
 * BillDetailActivity supplies, and requests that transaction's detail from WalletService. On a
 * response code of "0", bindDetail fills the amount, type, date, transaction number and remark. On
 * any other code or a network failure, a message is shown and the views stay as laid out.
 */
package com.talnonia.service.ui.personal.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.BillDetail;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.wallet.WalletService;

public class DealDetailActivity extends BaseActivity {
    private TextView amountText, typeText, dateText, orderNoText, remarkText;


    private void requestDetail (String operMark, String transNo) {
        showProgress("");

        WalletService.getInstance().getTransDetail(this, operMark, transNo, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                CurrencyResponse<BillDetail> response = new Gson().fromJson(result
                        , new TypeToken<CurrencyResponse<BillDetail>>() {}.getType());
                if ("0".equals(response.getCode())) {
                    dismiss();
                    bindDetail(response.getData());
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

    private void loadTransNo () {
        String transNo = getIntent().getStringExtra("transNo");
        // With no transNo no request is made, so the screen stays blank without any message.
        if (!StringUtil.isEmpty(transNo)) {
            requestDetail("2", transNo);

        }
    }

    private void initViews() {
        initTopBar("明细详情", null, true, false);

        amountText = (TextView) findViewById(R.id.deal_amount);
        typeText = (TextView) findViewById(R.id.type);
        dateText = (TextView) findViewById(R.id.date);
        orderNoText = (TextView) findViewById(R.id.order_number);
        remarkText = (TextView) findViewById(R.id.remark);
    }

    private void bindDetail(BillDetail billDetail) {
        amountText.setText(billDetail.getAmountStr());
        // Flag "1" shows the income label and "2" the expense label; any other flag leaves the
        // type view as laid out.
        switch (billDetail.getTransFlag()) {
            case "1":
                typeText.setText("收入");
                break;
            case "2":
                typeText.setText("支出");
                break;
        }
        dateText.setText(billDetail.getCreatedate());
        orderNoText.setText(billDetail.getTransno());
        // Falls back to the transaction type text when the remark is empty, so the remark row is
        // not left blank for transactions without one.
        String remark = StringUtil.isEmpty(billDetail.getRemark()) ? billDetail.getTranstypeStr()
                : billDetail.getRemark();
        remarkText.setText(remark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_detail);
        // Views must be bound before loading, because the response callback writes straight into
        // them.
        initViews();

       loadTransNo();
    }

    @Override
    public void OnClick(View view) {

    }
}
