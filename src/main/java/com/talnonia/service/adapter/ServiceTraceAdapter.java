/*
 * Draws a vertical timeline of service trace entries, each row showing info text and its time. The
 * first row is highlighted with a filled marker, a top dot and coloured text, while later rows use
 * an unfilled marker and grey text. Connector lines are hidden above the first row and below the
 * last, and the base adapter's getCount finds the end.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.ServiceTrace;

import java.util.List;

public class ServiceTraceAdapter extends BaseListAdapter<ServiceTrace>{

    private static final String TAG = ServiceTraceAdapter.class.getSimpleName();
    /**
     * Refreshed from getCount on every bind rather than kept in step with the data.
     */
    private int itemCount;
    public ServiceTraceAdapter(Context context, List<ServiceTrace> items, int layoutRes) {
        super(context, items, layoutRes);
    }

    @Override
    protected void bindView(ViewHolder holder, ServiceTrace obj, int position) {
        LinearLayout llCircle = (LinearLayout) holder.findViewById(R.id.ll_circle);
        View topLine = holder.findViewById(R.id.top_line);
        View bottomLine = holder.findViewById(R.id.bottom_line);
        View topDot = holder.findViewById(R.id.v_top_dot);
        TextView tvInfo = (TextView) holder.findViewById(R.id.tv_info);
        TextView tvInfoTime = (TextView) holder.findViewById(R.id.tv_info_time);
        ImageView ivUnFill = (ImageView) holder.findViewById(R.id.iv_unfill);
        ImageView ivFill = (ImageView) holder.findViewById(R.id.iv_fill);

        tvInfo.setText(obj.getInfo());
        tvInfoTime.setText(obj.getInfotime());

        // Position 0 is the highlighted head. There the unfilled icon goes INVISIBLE and keeps its
        // space, while on other rows the filled icon goes GONE.
        if (position == 0) {
            ivFill.setVisibility(View.VISIBLE);
            ivUnFill.setVisibility(View.INVISIBLE);
            topDot.setVisibility(View.VISIBLE);
            tvInfo.setTextColor(Color.parseColor("#78cf76"));
            tvInfoTime.setTextColor(Color.parseColor("#78cf76"));
        } else {
            ivFill.setVisibility(View.GONE);
            ivUnFill.setVisibility(View.VISIBLE);
            topDot.setVisibility(View.INVISIBLE);
            tvInfo.setTextColor(Color.parseColor("#666666"));
            tvInfoTime.setTextColor(Color.parseColor("#666666"));
        }
        // The first row has nothing above it, so its top line is hidden but still takes up space.
        if (position == 0) {
            topLine.setVisibility(View.INVISIBLE);
        } else {
            topLine.setVisibility(View.VISIBLE);
        }
        // 最后一项不显示下方连线
        itemCount = getCount();
        // With three items, only position 2 hides the circle block and the bottom line. With one
        // item, position 0 is both first and last and hides both connector lines.
        if (position == itemCount - 1) {
            llCircle.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        } else {
            llCircle.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

}
