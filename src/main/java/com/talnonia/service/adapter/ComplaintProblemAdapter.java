/*
 * Fills the name TextView of each row supplied by BaseListAdapter with the ComplaintProblem's
 * problem name; there is no other state or interaction.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.ComplaintProblem;

import java.util.List;

public class ComplaintProblemAdapter extends BaseListAdapter<ComplaintProblem> {

    public ComplaintProblemAdapter(Context context, List<ComplaintProblem> list, int resId) {
        super(context, list, resId);
    }

    @Override
    protected void bindView(ViewHolder helper, ComplaintProblem item, int position) {
        TextView name = (TextView) helper.findViewById(R.id.name);
        name.setText(item.getProblemname());
    }
}
