/*
 * Shows the materials used in one order, taking "orderId", "userName" and "orderNum" from the
 * launching intent. onCreate sets up the list and its adapter before loadOrderData, because the
 * loaded rows are added to that adapter. The user name is always shown, but the order number is
 * shown and the request made only when orderId is non-empty.
 */
package com.talnonia.service.ui.personal.profit;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.MaterialDetailAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.OrderReportApi;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.MaterialDetail;
import com.talnonia.service.utils.StringUtil;

public class OrderMaterialDelActivity extends BaseActivity {

    private ListView listView;
    private TextView userNameView;
    private TextView orderNumView;
    private MaterialDetailAdapter materialAdapter;

    private void loadOrderData() {
        String orderId = getIntent().getStringExtra("orderId");
        String userName = getIntent().getStringExtra("userName");
        userNameView.setText(userName);
        // An empty or missing orderId leaves the list empty and the order number blank.
        if(! StringUtil.isEmpty(orderId)){
            String  orderNum=getIntent().getStringExtra("orderNum");
            orderNumView.setText(orderNum);
            loadMaterials(orderId);
        }
    }

    private void initViews() {
        initTopBar(getString(R.string.material_details),null,true,false);
        userNameView = findViewById(R.id.order_details_name);
        orderNumView = findViewById(R.id.order_details_number);
        listView = findViewById(R.id.material_details_list);
        materialAdapter = new MaterialDetailAdapter(this, null);
        listView.setAdapter(materialAdapter);
    }
    private void loadMaterials(String orderId) {
        showProgress("");
        OrderReportApi.getInstance().getOrderMaterialDetails(this, orderId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
            @Override
            public void onSuccess(String result) {
                // Progress is dismissed before parsing, so it closes for every response; a code
                // other than "1" shows its message instead of rows.
                dismiss();
                Gson gson = new Gson();
                CurrencyDataArray<MaterialDetail> response = gson.fromJson(result, new TypeToken<CurrencyDataArray<MaterialDetail>>(){}.getType());
                if(response.getCode().equals("1")) {
                    // Rows are passed to addMaterials, which adds them to the adapter rather than
                    // replacing any rows already there.
                    materialAdapter.addMaterials(response.getData());
                }else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orer_material_del);
        initViews();
        loadOrderData();
    }

    @Override
    public void OnClick(View v) {

    }
}
