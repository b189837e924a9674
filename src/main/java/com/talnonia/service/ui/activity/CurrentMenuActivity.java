/*
 * Shows a material list and a miscellaneous fee passed in by the launching screen. readIntent
 * reads the "otherPrice" double and decodes the "list" JSON string into OrderMaterial objects, and
 * initViews then shows the fee and copies the decoded materials into the list the adapter
 * displays. readIntent must run before initViews, which reads both fields.
 */
package com.talnonia.service.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.adapter.MaterialCalculateAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.OrderMaterial;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.GsonUtil;
import com.talnonia.service.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料清单
 */
public class CurrentMenuActivity extends BaseActivity {
    /**
     * 杂项费用
     */
    private TextView otherPriceTv;

    /**
     * Defaults to 0.0 when the extra is absent, which displays as "0.0".
     */
    private double otherPrice;

    /**
     * 材料清单
     */
    private MyListView materialListView;
    /**
     * Decoded from the intent's "list" string; when it is null or empty the list view stays empty.
     */
    private List<OrderMaterial> materialList;
    /**
     * The list the adapter holds. It is filled by copying from materialList, so the adapter keeps
     * the same list reference.
     */
    private List<OrderMaterial> materialItems = new ArrayList<>();
    private MaterialCalculateAdapter materialAdapter;

    private void readIntent() {
        if (getIntent() != null) {
            otherPrice = getIntent().getDoubleExtra("otherPrice", 0.00);
            materialList = GsonUtil.getList(getIntent().getStringExtra("list"), OrderMaterial.class);
            BCL.e("otherPrice===" + otherPrice + "  list1===" + new Gson().toJson(materialList));
        }
    }

    private void initViews() {
        initTopBar("材料清单", null, true, false);

        otherPriceTv = (TextView) findViewById(R.id.tv_other_price);
        materialListView = (MyListView) findViewById(R.id.listview_material);

        materialAdapter = new MaterialCalculateAdapter(mContext, materialItems);
        materialListView.setAdapter(materialAdapter);
        // Concatenation prints the raw double, so 12.5 shows "12.5" and 12 shows "12.0".
        otherPriceTv.setText(otherPrice + "");
        // Cleared before copying so the adapter's list holds only this intent's materials.
        materialItems.clear();
        if (materialList != null && materialList.size() > 0) {
            materialItems.addAll(materialList);
            materialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_material_menu);

        readIntent();

        initViews();
    }


    @Override
    public void OnClick(View v) {
    }
}
