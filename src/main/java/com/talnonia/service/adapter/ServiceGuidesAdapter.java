/*
 * Binds each service guide's title, a publisher line and a publish-time line into a row.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.ServiceGuides;

import java.util.List;

public class ServiceGuidesAdapter extends BaseListAdapter<ServiceGuides> {


    public ServiceGuidesAdapter(Context context, List<ServiceGuides> items, int layoutRes) {
        super(context, items, layoutRes);
    }

    @Override
    protected void bindView(ViewHolder holder, ServiceGuides obj, int position) {
        TextView tvTitle = (TextView) holder.findViewById(R.id.tv_title);
        TextView tvDetail = (TextView) holder.findViewById(R.id.tv_detail);
        TextView tvCreateTime = (TextView) holder.findViewById(R.id.tv_create_time);

        tvTitle.setText(obj.getTitlename());
        // The publisher is wrapped as 由【name】发布 (published by name), and the time is prefixed with
        // 发布时间 (publish time) with no separator.
        tvDetail.setText(String.format("由【%1$s】发布", obj.getDistributoridname()));
        tvCreateTime.setText(String.format("发布时间%1$s", obj.getCreatetime()));
    }
}
