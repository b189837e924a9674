/*
 * Fills the name TextView of each row supplied by BaseListAdapter with the ComplaintObject's
 * object name; there is no other state or interaction.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.ComplaintObject;

import java.util.List;

public class ComplaintObjectAdapter extends BaseListAdapter<ComplaintObject> {

    public ComplaintObjectAdapter(Context context, List<ComplaintObject> list, int resId) {
        super(context, list, resId);
    }

    @Override
    protected void bindView(ViewHolder helper, ComplaintObject item, int position) {
        TextView name = (TextView) helper.findViewById(R.id.name);
        name.setText(item.getObjectname());
    }
}
