/*
 * Binds each CostInfo to a row of two text views, showing its name and its spend followed by 元.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.CostInfo;

import java.util.List;

public class CostInfoAdapter extends BaseListAdapter<CostInfo> {
    public CostInfoAdapter(Context context, List<CostInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindView(ViewHolder item, CostInfo data, int position) {
        TextView name = item.findViewById(R.id.item_costinfo_name);
        TextView spend = item.findViewById(R.id.item_costinfo_spend);
        name.setText(data.getName());
        // The spend fills the %1$s slot before 元, so a spend of 120 is shown as "120元".
        spend.setText(String.format("%1$s元", data.getSpend()));
    }
}
