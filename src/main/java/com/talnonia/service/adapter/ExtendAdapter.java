/*
 * Binds each Extend item to a single-text row showing its extend name, using the layout resource
 * passed in by whoever builds the adapter.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.Extend;

import java.util.List;

public class ExtendAdapter extends BaseListAdapter<Extend> {
    public ExtendAdapter(Context context, List<Extend> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindView(ViewHolder item, Extend data, int position) {
        TextView extendText = item.findViewById(R.id.item_extend_name);
        extendText.setText(data.getExtendname());
    }
}
