/*
 * Shows a full-screen popup listing an order's materials in a ListView, under a fixed column-label
 * header. A footer row with the other-material price is added only when that price is not zero.
 * The constructor fills in its fields, turning null data into an empty list, before initView
 * builds the title, header, adapter and optional footer. The close button is the only control and
 * dismisses the popup.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.adapter.list.MaterialAdapter;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.MaterialParticulars;

import java.util.ArrayList;
import java.util.List;

public class MaterialDetailPop extends PopupWindow implements View.OnClickListener {
    private LayoutInflater inflater;
    private View view;
    private List<MaterialParticulars> data;
    private TextView mTitle;
    private ListView mListView;
    private Button mColseBtn;
    private TextView mOtherPrice;
    private String orderNumber;
    private MaterialAdapter mAdapter;
    private Context context;
    private double otherMaterialPrice;

    public MaterialDetailPop(Context context, String orderNumber, List<MaterialParticulars> data, double otherMaterialPrice) {
        super(context);
        this.context = context;
        this.otherMaterialPrice = otherMaterialPrice;
        inflater = BaseApplication.getInflater();
        if(orderNumber != null) {
            this.orderNumber = orderNumber;
        }

        // Null data becomes an empty list, so the adapter always gets a list and shows just the
        // header.
        if(data != null) {
            this.data = data;
        } else {
            this.data = new ArrayList<>();
        }

        view = inflater.inflate(R.layout.layout_material_detail, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        mTitle = (TextView) view.findViewById(R.id.tv_title);
        mListView = (ListView) view.findViewById(R.id.mListView);
        mColseBtn = (Button) view.findViewById(R.id.btn_colse);
        mColseBtn.setOnClickListener(this);

        // The order number sits between two string resources to form the title.
        mTitle.setText(context.getString(R.string.order_no) + orderNumber + context.getString(R.string.information));
        
        View header = LayoutInflater.from(context).inflate(R.layout.item_material_label, null);
        // The header is added before setAdapter, the order older ListView versions need for
        // addHeaderView.
        mListView.addHeaderView(header);
        mAdapter = new MaterialAdapter(context, data);
        mListView.setAdapter(mAdapter);
        // Only a price of exactly 0 skips the footer; any other value, such as 12.5, is shown as
        // "12.5" through String.valueOf.
        if (otherMaterialPrice != 0) {
            View footer = LayoutInflater.from(context).inflate(R.layout.item_other_repair, null);
            mOtherPrice = (TextView) footer.findViewById(R.id.tv_other_price);
            mOtherPrice.setText(String.valueOf(otherMaterialPrice));
            mListView.addFooterView(footer);
        }

    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key events such as back while shown.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_colse:
                dismiss();
                break;
        }
    }
}
