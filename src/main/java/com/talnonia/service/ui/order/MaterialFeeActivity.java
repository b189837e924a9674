/*
 * Lists either the special-service rows or the material rows of an order. onCreate runs initViews,
 * which reads the title, percent and payType extras, adds the list header and sets up the adapter.
 * loadDetailsByType runs after it, since it switches on the title and fills that adapter.
 */
package com.talnonia.service.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.talnonia.service.R;
import com.talnonia.service.adapter.OrderDetailAdapter3;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.OrderDetailList;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料备件、特种服务的明细展示
 */
public class MaterialFeeActivity extends BaseActivity {
    private           OrderDetailAdapter3 feeAdapter;
    private           ListView            listView;
    private           String              title;
    private           List<OrderDetailList> serviceDetails;
    private           List<OrderDetailList> materialDetails;
    private           String                percentType;
    private           String                percent;

    /**
     * Filters the "data" extra by detail type. Title "特种服务" keeps type "0" rows and "材料备件" keeps
     * type "2" rows; any other title adds nothing, so only the header shows.
     */
    private void loadDetailsByType() {
        List<OrderDetailList> detailLists = (List<OrderDetailList>) getIntent().getSerializableExtra("data");
        switch (title) {
            case "特种服务":
                serviceDetails = new ArrayList<>();
                for (OrderDetailList details : detailLists) {
                    if (details.getDetailtype()
                               .equals("0")){
                        serviceDetails.add(details);
                    }

                }

                feeAdapter.addItems(serviceDetails);
                break;
            case "材料备件":
                materialDetails = new ArrayList<>();
                for (OrderDetailList detail : detailLists) {
                    if (detail.getDetailtype()
                              .equals("2")) {
                        materialDetails.add(detail);
                    }
                }

                feeAdapter.addItems(materialDetails);
                break;
        }
    }

    private void initViews(){
        title = getIntent()
                      .getStringExtra("title");
        percentType = getIntent().getStringExtra("percentType");
        percent = getIntent().getStringExtra("percent");

        initTopBar(title, null, true, false);
        listView = (ListView) findViewById(R.id.activity_material_protype_listView);
        View header = LayoutInflater.from(MaterialFeeActivity.this)
                                    .inflate(R.layout.item_service_list_header_1, null);
        // The header is added before setAdapter, the order ListView requires on older Android
        // versions.
        listView.addHeaderView(header);
        feeAdapter = new OrderDetailAdapter3(MaterialFeeActivity.this, null, R.layout.item_fee_detail_list);
        feeAdapter.setProfitParams(isOrganization(), getIntent().getStringExtra("payType"), percentType, percent, title);
        listView.setAdapter(feeAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_prototype);

        initViews();
        loadDetailsByType();
    }

    @Override
    public void OnClick(View view) {

    }
}
