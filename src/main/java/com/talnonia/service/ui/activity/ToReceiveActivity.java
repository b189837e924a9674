/*
 * Shows an order-detail layout whose views are looked up once in initViews. No order is fetched
 * and no data is bound, so each view shows what activity_to_receive defines. The click hook is
 * empty, so taps on this screen change nothing.
 */
package com.talnonia.service.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.widget.MyListView;

/**
 * 订单详情
 */

public class ToReceiveActivity extends BaseActivity {


    /**
     * These references are filled once in initViews. Nothing else in this class reads or writes
     * them.
     */
    private RelativeLayout titleBar;
    private TextView orderTitleText, statusText, orderNumberText, distanceText, priceTypeText,
            priceLabelText, unitPriceText, timeText;
    private LinearLayout belongLayout, addressLayout,voiceLayout;
    private EditText remarkInput;
    private ImageView statusIcon, locationIcon, backIcon;
    private TextView totalPriceText, addressText, belongNameText, freightPriceText, materialPriceText, setupPriceText, orderDateText, createDateText;
    private MyListView productListView;

    /**
     * setContentView must run before initViews, because findViewById finds nothing until the
     * layout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_receive);
        initViews();
    }

    /**
     * 界面初始化
     */
    private void initViews() {
        // Sets the title to "订单详情" with the same arguments the paying screen uses.
        initTopBar("订单详情", null, true, false);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        orderTitleText = (TextView) findViewById(R.id.order_title_text);
        createDateText = (TextView) findViewById(R.id.create_date_text);
        orderDateText = (TextView) findViewById(R.id.order_date_text);
        totalPriceText = (TextView) findViewById(R.id.total_price_text);
        freightPriceText = (TextView) findViewById(R.id.freight_price_text);
        materialPriceText = (TextView) findViewById(R.id.material_price_text);
        setupPriceText = (TextView) findViewById(R.id.setup_price_text);
        priceLabelText = (TextView) findViewById(R.id.price_label_text);
        priceTypeText = (TextView) findViewById(R.id.price_type_text);
        belongLayout = (LinearLayout) findViewById(R.id.belong_layout);
        belongNameText = (TextView) findViewById(R.id.belong_name_text);
        timeText = (TextView) findViewById(R.id.time_text);
        unitPriceText = (TextView) findViewById(R.id.unit_price_text);
        voiceLayout = (LinearLayout) findViewById(R.id.voice_layout);
        remarkInput = (EditText) findViewById(R.id.remark_input);
        productListView = (MyListView) findViewById(R.id.product_list_view);
        addressLayout = (LinearLayout) findViewById(R.id.address_layout);
        addressText = (TextView) findViewById(R.id.address_text);
        locationIcon = (ImageView) findViewById(R.id.location_icon);
        distanceText = (TextView) findViewById(R.id.distance_text);
        statusIcon = (ImageView) findViewById(R.id.status_icon);
        statusText = (TextView) findViewById(R.id.status_text);
        orderNumberText = (TextView) findViewById(R.id.order_number_text);

    }


    /**
     * Overrides the BaseActivity click hook with an empty body, so any click routed here is
     * ignored.
     */
    @Override
    public void OnClick(View v) {

    }
}
