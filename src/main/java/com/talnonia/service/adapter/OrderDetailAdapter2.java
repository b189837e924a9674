/*
 * Binds one goods line of an order detail: the material name, the price after a yen sign, and the
 * quantity joined directly to its unit.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.OrderDetailList;

import java.util.List;

/**
 * 订单详情物品清单Adapter
 *
 */

public class OrderDetailAdapter2 extends BaseListAdapter<OrderDetailList> {

    public OrderDetailAdapter2(Context context, List<OrderDetailList> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, OrderDetailList item, int position) {
        TextView materialname = (TextView) holder.findViewById(R.id.materialname);
        TextView sellingprice = (TextView) holder.findViewById(R.id.sellingprice);
        TextView number = (TextView) holder.findViewById(R.id.material_number);
        materialname.setText(item.getMaterialname());
        sellingprice.setText("¥ " + item.getSellingprice());
        // No separator is added, so quantity 2 with unit "m" shows as "2m".
        number.setText(item.getNumber() + item.getMeasureunit());
    }
}
