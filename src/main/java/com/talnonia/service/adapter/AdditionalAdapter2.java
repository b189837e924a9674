/*
 * Binds each Additional item's name and fee into the tv_name and tv_price views of a row, leaving
 * inflation, recycling and the item list to BaseListAdapter.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.Additional;

import java.util.List;

public class AdditionalAdapter2 extends BaseListAdapter<Additional> {

    public AdditionalAdapter2(Context context, List<Additional> items, int layoutRes) {
        super(context, items, layoutRes);
    }

    @Override
    protected void bindView(ViewHolder holder, Additional obj, int position) {
        TextView tvName = (TextView) holder.findViewById(R.id.tv_name);
        TextView tvPrice = (TextView) holder.findViewById(R.id.tv_price);

        tvName.setText(obj.getName());
        // Appending an empty string passes the fee through String.valueOf, so setText receives
        // text rather than a bare number.
        tvPrice.setText(obj.getFee() + "");
    }
}
