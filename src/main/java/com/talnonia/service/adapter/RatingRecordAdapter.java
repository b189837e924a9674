/*
 * Binds each rating record as three labelled lines: the assessment item, the order content and the
 * reward or penalty score, each prefixed with its Chinese label.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.RatingRecord;

import java.util.List;

/**
 * description: 评分记录列表适配器
 */
public class RatingRecordAdapter extends BaseListAdapter<RatingRecord> {

    public RatingRecordAdapter(Context ctx, List<RatingRecord> list, int layoutId) {
        super(ctx, list, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, RatingRecord item, int position) {
        // 考核项目
        TextView txtAssess = holder.findViewById(R.id.item_assess_txt);
        // 订单内容
        TextView txtOrderinfo = holder.findViewById(R.id.item_order_txt);
        // 奖惩分数
        TextView txtScore = holder.findViewById(R.id.item_score_txt);

        // String concatenation shows "null" after the label when a getter returns a null
        // reference.
        txtAssess.setText("考核项目：" + item.getAssessname());
        txtOrderinfo.setText("订单内容：" + item.getOrderinfo());
        txtScore.setText("奖惩分数：" + item.getSinglescore());
    }
}
