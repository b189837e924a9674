/*
 * Renders each special-material fee line as one sentence giving the name, the unit price per unit
 * and the total quantity.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.MaterialSpecialFees;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

/**
 * 特殊材料费Adapter
 *
 */

public class MaterialFeeAdapter extends BaseListAdapter<MaterialSpecialFees.OrderDetailsBean> {

    public MaterialFeeAdapter(Context context, List<MaterialSpecialFees.OrderDetailsBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, MaterialSpecialFees.OrderDetailsBean item, int position) {
        TextView des = (TextView) holder.findViewById(R.id.des);
        // The measure unit appears twice, after the price and after the quantity. The quantity
        // goes through StringUtil.cutOutNum first. With name "Pipe", price "12", unit "m" and a
        // quantity that cutOutNum returns as "3", the text reads Pipe（12元/m 共3m）.
        des.setText(String.format("%1$s（%2$s元/%3$s 共%4$s%5$s）",
                item.getMaterialname(),
                item.getSellingprice(),
                item.getMeasureunit(),
                StringUtil.cutOutNum(item.getNumber()),
                item.getMeasureunit()
        ));
    }
}
