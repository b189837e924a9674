/*
 * Shows the recycled old-item record for an order, with an empty state when there is none.
 * initData reads the order id from the "info" bundle in the launching intent and calls loadDetail,
 * which asks WasteRequests for the detail and either fills the page through bindDetail or shows
 * the empty layout. The add button passes the same bundle to AddWasteActivity for a result. A
 * RESULT_OK reply reloads the detail, so a newly added record appears.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.WasteRequests;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.WasteDetail;
import com.talnonia.service.utils.StringUtil;

public class WasteInfoActivity extends BaseActivity {
    private LinearLayout llEmpty;
    private TextView tvAddWaste;
    private ScrollView svContent;
    private TextView tvProductName;
    private TextView tvBrandName;
    private TextView tvStandardName;
    private TextView tvModelsName;
    private TextView tvMachineCode;
    private TextView tvRecoverAmount;
    private TextView tvNumber;
    private TextView tvStatus;
    private TextView tvRemark;
    private LinearLayout llRemark;
    private LinearLayout llStandard;
    private LinearLayout llModels;
    /**
     * Kept after initData so the order id can be read again on reload and the whole bundle
     * forwarded to AddWasteActivity.
     */
    private Bundle info;

    /**
     * 初始化View
     */
    private void initView() {
        initTopBar("旧品信息", null, true, false);

        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        tvAddWaste = (TextView) findViewById(R.id.tv_add_waste);
        svContent = (ScrollView) findViewById(R.id.sv_content);
        tvProductName = (TextView) findViewById(R.id.tv_product_name);
        tvBrandName = (TextView) findViewById(R.id.tv_brand_name);
        tvStandardName = (TextView) findViewById(R.id.tv_standard_name);
        tvModelsName = (TextView) findViewById(R.id.tv_models_name);
        tvMachineCode = (TextView) findViewById(R.id.tv_machine_code);
        tvRecoverAmount = (TextView) findViewById(R.id.tv_recover_amount);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        llRemark = (LinearLayout) findViewById(R.id.ll_remark);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        llStandard = (LinearLayout) findViewById(R.id.ll_standard);
        llModels = (LinearLayout) findViewById(R.id.ll_models);

        tvAddWaste.setOnClickListener(this);
    }

    /**
     * Switches from the empty layout to the content and fills the fields. The standard, model and
     * remark rows are hidden when their value is empty, so missing optional data leaves no blank
     * row.
     */
    private void bindDetail(WasteDetail vo) {
        llEmpty.setVisibility(View.GONE);
        svContent.setVisibility(View.VISIBLE);

        tvProductName.setText(vo.getProductname());
        tvBrandName.setText(vo.getBrandname());

        String standardName = vo.getStandardname();
        if (StringUtil.isEmpty(standardName)) {
            llStandard.setVisibility(View.GONE);
        } else {
            llStandard.setVisibility(View.VISIBLE);
            tvStandardName.setText(standardName);
        }

        String modelsName = vo.getModelsname();
        if (StringUtil.isEmpty(modelsName)) {
            llModels.setVisibility(View.GONE);
        } else {
            llModels.setVisibility(View.VISIBLE);
            tvModelsName.setText(modelsName);
        }

        tvMachineCode.setText(vo.getMachinecode());
        tvRecoverAmount.setText(vo.getRecoveramount());
        tvNumber.setText(vo.getNumber());
        // Status "1", "2" and "3" each map to a label; any other value leaves tvStatus unchanged.
        switch (vo.getStatus()) {
            case "1":
                tvStatus.setText("待回收");
                break;
            case "2":
                tvStatus.setText("已回收");
                break;
            case "3":
                tvStatus.setText("已取消");
                break;
        }

        if (StringUtil.isEmpty(vo.getRemark())) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(vo.getRemark());
        }
    }

    private void loadDetail(String orderId) {
        showProgress("");
        WasteRequests.getInstance().getWasteDetail(this, orderId, new ResultCallback() {
            @Override
            public void onSuccess(String ResultData) {
                CurrencyResponse<WasteDetail> vo = new Gson().fromJson(
                        ResultData,
                        new TypeToken<CurrencyResponse<WasteDetail>>() {
                        }.getType());

                // Any code other than "1" is treated as no record: the progress is dismissed and
                // the empty layout with its add button is shown.
                if ("1".equals(vo.getCode())) {
                    bindDetail(vo.getData());
                    dismiss();
                } else {
                    dismiss();
                    llEmpty.setVisibility(View.VISIBLE);
                    svContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed() {
                // On a network failure only an error status is shown, and the layout visibility is
                // left as it was.
                showErrorWithStatus("网络请求失败!");
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The caller must supply an "info" bundle holding "orderId"; it is the only source of the
        // id.
        info = getIntent().getBundleExtra("info");

        String orderId = info.getString("orderId");
        loadDetail(orderId);
    }

    @Override
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_waste:
                Intent intent = new Intent(this, AddWasteActivity.class);
                intent.putExtra("info", info);
                // Request code 1000 marks this launch so onActivityResult can recognise the reply.
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for request 1000 reloads; a cancelled add or any other request leaves the
        // page as it is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 1000) {
                    loadDetail(info.getString("orderId"));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before initView looks up views, and initView runs before initData,
        // because bindDetail writes into those views.
        setContentView(R.layout.activity_waste_info);
        initView();

        initData();
    }
}
