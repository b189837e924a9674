/*
 * Shows one withdrawal request and lets the user cancel it. The request id comes from the Intent
 * extra "id"; when it is present, loadDetail fetches the record and showDetail fills the labels.
 * The cancel button calls cancelApply for the same id. On a code "0" reply, it posts message 100
 * to the Handler 500 ms later, and the handler finishes the page.
 */
package com.talnonia.service.ui.personal.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.wallet.WalletService;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.ExtractDetail;
import com.talnonia.service.utils.StringUtil;

/**
 * 提现申请详情
 */

public class ExtractDetailActivity extends BaseActivity implements Handler.Callback {
    private TextView accountIdText;
    private TextView amountText;
    private TextView createDateText;
    private TextView stateText;
    private TextView typeText;
    private TextView alipayCodeText;
    private TextView remarkText;
    private TextView reasonText;
    private TextView cancelButton;
    private TextView reasonLabel;
    /**
     * Created in bindViews with this activity as the callback, so message 100 reaches
     * handleMessage.
     */
    private Handler handler;
    /**
     * Request id from the Intent. When it is empty, no detail is loaded and the cancel button does
     * nothing.
     */
    private String extractId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_detail);
        bindViews();
        loadFromIntent();
    }

    private void bindViews(){
        initTopBar("提现申请详情",null,true,false);
        accountIdText = findViewById(R.id.extract_detail_account);
        amountText = findViewById(R.id.extract_detail_amount);
        createDateText = findViewById(R.id.extract_detail_create_date);
        stateText = findViewById(R.id.extract_detail_state);
        typeText = findViewById(R.id.extract_detail_type);
        alipayCodeText = findViewById(R.id.extract_detail_alipay_code);
        remarkText = findViewById(R.id.extract_detail_remark);
        reasonText = findViewById(R.id.extract_detail_reason);
        cancelButton = findViewById(R.id.extract_detail_cancel_button);
        reasonLabel = findViewById(R.id.extract_detail_reason_label);
        cancelButton.setOnClickListener(this);

        handler = new Handler(this);
    }

    private void showDetail(ExtractDetail detail){
        accountIdText.setText(detail.getAccountid());
        amountText.setText(detail.getAmountStr());
        createDateText.setText(detail.getCreatedate());
        stateText.setText(detail.getExaminestateStr());
        // The payout type is a fixed label, not read from the detail.
        typeText.setText("支付宝");
        alipayCodeText.setText(detail.getAlipaycode());
        remarkText.setText(detail.getRemark());
        // The reason row shows only when at least one remark is non-empty. State "1" shows the
        // refusal remark and "2" or "3" shows the review remark. Any other state leaves the row
        // visible with whatever text it already had.
        if(StringUtil.isEmpty(detail.getRefuseremark()) && StringUtil.isEmpty(detail.getExamineremark())){
            reasonLabel.setVisibility(View.GONE);
            reasonText.setVisibility(View.GONE);
        }else{
            reasonLabel.setVisibility(View.VISIBLE);
            reasonText.setVisibility(View.VISIBLE);
            switch (detail.getExaminestate()){
                case "1":
                    reasonText.setText(detail.getRefuseremark());
                    break;
                case "2":
                case "3":
                    reasonText.setText(detail.getExamineremark());
                    break;
            }

        }
    }

    private void cancelExtract(String applyId){
        showProgress("");
        WalletService.getInstance().cancelApply(this, applyId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String json) {
                // The raw CurrencyResponse is enough here, since only the code and message are
                // read.
                CurrencyResponse response = new Gson().fromJson(json, CurrencyResponse.class);
                if ("0".equals(response.getCode())) {
                    showSuccessWithStatus("取消成功");
                    handler.sendEmptyMessageDelayed(100, 500);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    private void loadDetail(String id){
        showProgress("");
        WalletService.getInstance().getExtractDetail(this, id, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String json) {
                // The TypeToken keeps ExtractDetail as the generic type, so getData() can be cast
                // to it.
                CurrencyResponse response = new Gson().fromJson(json,new TypeToken<CurrencyResponse<ExtractDetail>>(){}.getType());
                if ("0".equals(response.getCode())) {
                    dismiss();
                    showDetail((ExtractDetail) response.getData());
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    private void loadFromIntent() {
        extractId = getIntent().getStringExtra("id");
        if(!StringUtil.isEmpty(extractId)){
            loadDetail(extractId);
        }
    }

    @Override
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.extract_detail_cancel_button:
                if(!StringUtil.isEmpty(extractId))
                    cancelExtract(extractId);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Only finishes; unlike the apply page, nothing else is opened. Returning false lets
            // the Handler's own handleMessage run too.
            case 100:
                finish();
                break;
        }
        return false;
    }
}
