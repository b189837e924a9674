/*
 * Binds material rows with name, price and applied amount. useReceivePrice picks the price: the
 * receive price when true, the public price otherwise.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.greendao.entity.MaterialData;

import java.util.List;

/**
 * 基础材料列表适配器
 */
public class MaterialDataAdapter extends BaseListAdapter<MaterialData> {

    /**
     * Defaults to false, so the public price shows until setUseReceivePrice(true) is called.
     */
    private boolean useReceivePrice;

    public MaterialDataAdapter(Context ctx, List<MaterialData> list, int layoutId) {
        super(ctx, list, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, MaterialData item, int position) {
        TextView txtMaterial = holder.findViewById(R.id.item_name_txt);
        TextView txtPrice = holder.findViewById(R.id.item_price_txt);
        TextView txtCount = holder.findViewById(R.id.item_count_txt);

        txtMaterial.setText(item.getMaterial_name());
        if (useReceivePrice) {
            txtPrice.setText(item.getReceive_price());
        } else {
            txtPrice.setText(String.valueOf(item.getPublic_price()));
        }
        txtCount.setText(String.valueOf(item.getApply_amount()));
    }

    /**
     * Only stores the flag. No redraw is triggered here, so rows already on screen keep their
     * price until they are bound again.
     */
    public void setUseReceivePrice(boolean useReceivePrice) {
        this.useReceivePrice = useReceivePrice;
    }
}
