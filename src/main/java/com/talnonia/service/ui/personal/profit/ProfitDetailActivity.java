/*
 * Shows the earnings of a single order: its service lines, special services, material cost, tips
 * and an overall total. The order id comes from the "orderId" extra, and nothing is requested when
 * it is empty. After a successful response both lists are filled and the material cost is written
 * to its view. showTotals then sums everything, reading the material cost back from that view.
 */
package com.talnonia.service.ui.personal.profit;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.adapter.ServiceDetailAdapter;
import com.talnonia.service.adapter.SpecialServiceAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.OrderReportApi;
import com.talnonia.service.model.OrderServiceDetails;
import com.talnonia.service.model.ProfitDetails;
import com.talnonia.service.model.SpecialService;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.MyListView;

import java.util.List;

public class ProfitDetailActivity  extends BaseActivity {

    private ServiceDetailAdapter serviceAdapter;
    private SpecialServiceAdapter specialAdapter;
    private MyListView serviceList;
    private MyListView specialList;
    private TextView serviceTotalView;
    private TextView specialTotalView;
    private TextView materialView;
    private TextView totalView;
    private LinearLayout tipLayout;
    private TextView tipView;

    private void initViews() {
        initTopBar(getString(R.string.profit_detail),null,true,false);
        serviceTotalView = findViewById(R.id.service_total);
        serviceList = findViewById(R.id.order_service_list);
        specialList = findViewById(R.id.order_special_list);
        materialView = findViewById(R.id.order_material_cost);
        specialTotalView = findViewById(R.id.service_sp_total);
        totalView = findViewById(R.id.order_profit_total);
        tipLayout = findViewById(R.id.order_tip_layout);
        tipView = findViewById(R.id.order_tip);
        serviceAdapter = new ServiceDetailAdapter(this, null, R.layout.nest_order_service_footer);
        specialAdapter = new SpecialServiceAdapter(this, null, R.layout.nest_order_service_footer);
        serviceList.setAdapter(serviceAdapter);
        specialList.setAdapter(specialAdapter);
    }

    private void loadDetails(String orderId) {
        showProgress("");
        OrderReportApi.getInstance().getOrderDetails(this, orderId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
            @Override
            public void onSuccess(String result) {
                dismiss();
                Gson gson = new Gson();
                ProfitDetails response = gson.fromJson(result, ProfitDetails.class);
                if(response.getCode().equals("1")) {
                    serviceAdapter.addItems(response.getData().getOrderServiceDetails());
                    specialAdapter.addItems(response.getData().getSpecialService());
                    // This must run before showTotals, which parses this view's text to add the
                    // material cost to the total; text that Double.valueOf cannot parse throws
                    // there.
                    materialView.setText(response.getData().getMaterial());
                    showTotals(response.getData().getOrderServiceDetails(), response.getData().getSpecialService());
                }else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Sums each service line's sum into minuteSum and its tip into serviceTime, skipping empty
     * strings, and sums the special services separately. The tip row is shown only when the tip
     * total is not zero. The grand total adds services, special services, tips and material cost.
     * Example: service sums of 30 and 20 with a tip of 5, one special service of 10 and material
     * of 8 give 50, 10, a tip of 5 and a total of 73.
     */
    private void showTotals(List<OrderServiceDetails> services, List<SpecialService> serviceList) {
        double minuteSum = 0;
        double serviceTime = 0;
        for (OrderServiceDetails details : services) {
            if (!StringUtil.isEmpty(details.getSum())) {
                minuteSum += Double.valueOf(details.getSum());
            }
            if (!StringUtil.isEmpty(details.getTip())) {
                serviceTime += Double.valueOf(details.getTip());
            }
        }

        double specialService = 0;
        for (SpecialService service : serviceList) {
            if (!StringUtil.isEmpty(service.getSum())) {
                specialService += Double.valueOf(service.getSum());
            }
        }

        serviceTotalView.setText(StringUtil.filtrationDoubleNum(minuteSum));
        specialTotalView.setText(StringUtil.filtrationDoubleNum(specialService));
        if(serviceTime != 0){
            tipLayout.setVisibility(View.VISIBLE);
            tipView.setText(StringUtil.cutOutNum(serviceTime+""));
        }else {
            tipLayout.setVisibility(View.GONE);
        }
        double njcb = Double.valueOf(materialView.getText().toString());
        totalView.setText(StringUtil.filtrationDoubleNum(minuteSum + specialService+serviceTime+njcb));
    }

    private void loadFromIntent() {
        String orderId = getIntent().getStringExtra("orderId");
        // Without an order id no request is made, so the lists stay empty and the totals stay at
        // their layout defaults.
        if(!StringUtil.isEmpty(orderId)) {
            loadDetails(orderId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_detail);
        initViews();
        loadFromIntent();
    }

    @Override
    public void OnClick(View v) {

    }
}
