/*
 * Shows one product of an order, passed in as the Serializable extra "product", as read-only text
 * fields plus a grid of its pictures. onCreate must run readIntent, then bindViews, then
 * showProduct, because showProduct reads the product and notifies the adapter that bindViews
 * creates. Both showProduct and the adapter use the same pictures list, so filling it updates the
 * grid. Tapping a picture opens SlidePagerDeleteActivity with a copy of the list and the tapped
 * position.
 */
package com.talnonia.service.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.adapter.ImageAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.OrderProduct;
import com.talnonia.service.ui.album.slide.SlidePagerDeleteActivity;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class OrderProductDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private TextView categoryText, brandText, standardText, modelText, serviceText, countText, setupPriceText;
    private MyGridView pictureGrid;
    /**
     * Backing list for pictureAdapter. The adapter holds this same instance, so it is filled in
     * place, never replaced.
     */
    private List<String> pictures = new ArrayList<>();
    private ImageAdapter pictureAdapter;
    private OrderProduct orderProduct;
    private LinearLayout pictureLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_product_detail_activity);
        readIntent();
        bindViews();
        showProduct();
    }



    /**
     * Returns early when the order product has no product, which leaves every field at its layout
     * default and keeps the picture section visible. orderProduct itself must be non-null here.
     */
    private void showProduct() {
        if (orderProduct.getProduct() == null){
            return;
        }
        categoryText.setText(orderProduct.getProduct().getCategory());
        brandText.setText(orderProduct.getProduct().getBrand());
        standardText.setText(orderProduct.getProduct().getStandard());
        modelText.setText(orderProduct.getProduct().getModel());
        serviceText.setText(orderProduct.getProduct().getService());
        // The count is concatenated with "" so the String overload of setText is used. The int
        // overload would treat the number as a resource id.
        countText.setText(orderProduct.getCount() + "");
        setupPriceText.setText(orderProduct.getProduct().getSetupPrice()+"");

        // A null picture list hides the whole picture section. An empty list keeps the section
        // visible with an empty grid.
        if (orderProduct.getPictureList() != null) {
            BCL.e("product.getPictureList()===" + new Gson().toJson(orderProduct.getPictureList()));
            pictures.addAll(orderProduct.getPictureList());
            pictureAdapter.notifyDataSetChanged();
        }else {
            pictureLayout.setVisibility(View.GONE);
        }
    }

    private void readIntent() {
        if (getIntent() != null) {
            // The key "product" matches the extra that QiangOrderDetailActivity puts when a
            // product row is tapped.
            orderProduct = (OrderProduct) getIntent().getSerializableExtra("product");
        }
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {

        }
    }

    private void bindViews() {
        initTopBar("产品详情", null, true, false);
        pictureGrid = (MyGridView) findViewById(R.id.pictureGrid);
        setupPriceText = (TextView) findViewById(R.id.setupPriceText);
        countText = (TextView) findViewById(R.id.countText);
        serviceText = (TextView) findViewById(R.id.serviceText);
        modelText = (TextView) findViewById(R.id.modelText);
        standardText = (TextView) findViewById(R.id.standardText);
        brandText = (TextView) findViewById(R.id.brandText);
        categoryText = (TextView) findViewById(R.id.categoryText);
        pictureLayout = (LinearLayout) findViewById(R.id.pictureLayout);

        pictureAdapter = new ImageAdapter(mContext, pictures);
        pictureGrid.setAdapter(pictureAdapter);
        pictureGrid.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NoDoubleClickUtils.isFastDoubleClick()){
            return;
        }
        // The pictures are copied first, so removing the placeholder does not change the list the
        // grid adapter is showing.
        Intent mIntent = new Intent(mContext, SlidePagerDeleteActivity.class);
        //去掉末尾的占位图片
        ArrayList<String> datas = new ArrayList<>();
        datas.addAll(pictures);
        // If the last entry is the "default" placeholder, it is dropped and the tapped position is
        // passed unchanged. For example, with [a, b, "default"] and a tap on index 1, the viewer
        // gets [a, b] and currentPosition 1.
        if (datas.get(datas.size() -1).equals("default")) {
            datas.remove(datas.size() - 1);
        }
        //图片数据集
        mIntent.putExtra("pictures", datas);
        //当前位置
        mIntent.putExtra("currentPosition", position);
        // The flag is sent as the string "0", not as a boolean.
        mIntent.putExtra("isNeedDeleted","0");
        startActivity(mIntent);
    }
}
