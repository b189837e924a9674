/*
 * Binds each material's name and a price text built from its public price and measure unit; for
 * example, price 12 and unit 米 show "12/米".
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.Stuff;

import java.util.List;

/**
 * description: 材料列表适配器
 */
public class StuffAdapter2 extends BaseListAdapter<Stuff> {

    public StuffAdapter2(Context ctx, List<Stuff> list, int layoutId) {
        super(ctx, list, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, Stuff item, int position) {
        // 名称
        TextView txtName = holder.findViewById(R.id.stuff_name_txt);
        // 价格
        TextView txtPrice = holder.findViewById(R.id.stuff_price_txt);

        txtName.setText(item.getMaterial_name());
        // Concatenation shows "null" for a part that is a null reference.
        txtPrice.setText(item.getPublic_price() + "/" + item.getMeasure_unit());
    }
}
