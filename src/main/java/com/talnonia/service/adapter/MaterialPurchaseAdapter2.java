/*
 * Binds each record's material name, receive price and receive amount into a row, passing the
 * amount through StringUtil.cutOutNum before display.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.MaterialPurchase;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

/**
 * description: 补货记录列表适配器
 */
public class MaterialPurchaseAdapter2 extends BaseListAdapter<MaterialPurchase> {

    public MaterialPurchaseAdapter2(Context ctx, List<MaterialPurchase> list, int layoutId) {
        super(ctx, list, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, MaterialPurchase item, int position) {
        TextView txtMaterial = holder.findViewById(R.id.item_name_txt);
        TextView txtPrice = holder.findViewById(R.id.item_price_txt);
        TextView txtCount = holder.findViewById(R.id.item_count_txt);

        txtMaterial.setText(item.getMaterial_name());
        // String.valueOf turns the price into text whatever its type; a null reference shows as
        // "null".
        txtPrice.setText(String.valueOf(item.getReceive_price()));
        txtCount.setText(StringUtil.cutOutNum(item.getReceive_amount()));
    }
}
