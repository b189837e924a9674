/*
 * Shows each promotion record as its creation date and kind on one line, separated by two spaces,
 * with the audit state text in a second view.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.Promotion;

import java.util.List;

/**
 * 推广Adapter
 *
 */

public class PromotionAdapter extends BaseListAdapter<Promotion> {

    public PromotionAdapter(Context context, List<Promotion> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, Promotion item, int position) {
        TextView date = (TextView) holder.findViewById(R.id.promotion_date);
        TextView state = (TextView) holder.findViewById(R.id.state);
        date.setText(String.format("%1$s  %2$s", item.getCreatedate(), item.getKindname()));
        state.setText(item.getAuditstateStr());
    }
}
