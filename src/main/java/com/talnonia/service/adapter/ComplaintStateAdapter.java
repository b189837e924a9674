/*
 * Lists complaint contents, each with an arrow icon and a state label chosen from the item's state
 * string, plus the content text.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.ComplaintContent;

import java.util.List;

public class ComplaintStateAdapter extends BaseListAdapter<ComplaintContent>{

    public ComplaintStateAdapter(Context context, List<ComplaintContent> items, int layoutRes) {
        super(context, items, layoutRes);
    }

    @Override
    protected void bindView(ViewHolder holder, ComplaintContent obj, int position) {
        ImageView ivType = (ImageView) holder.findViewById(R.id.iv_type);
        TextView tvContent = (TextView) holder.findViewById(R.id.tv_content);
        TextView  tvState = (TextView) holder.findViewById(R.id.tv_state);
        // Only the exact string "1" shows 未处理 (unprocessed) with the first arrow. Any other value,
        // including empty, shows 已处理 (processed) with the second. Each branch sets both the icon
        // and the label.
        if (obj.getState().equals("1")) {
            ivType.setImageResource(R.drawable.arrow_solid1);
            tvState.setText("未处理");
        } else {
            ivType.setImageResource(R.drawable.arrow_solid2);
            tvState.setText("已处理");
        }

        tvContent.setText(obj.getConent());
    }
}
