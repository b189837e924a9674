/*
 * Binds each service line of an order: the service name, its count passed through
 * StringUtil.cutOutNum, and the service-fee total. The total is taken as a ready-made string from
 * getSum rather than computed here.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.OrderServiceDetails;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

/**
 * 服务详情Adapter
 */

public class ServiceDetailAdapter extends BaseListAdapter<OrderServiceDetails> {

    public ServiceDetailAdapter(Context context, List<OrderServiceDetails> datas, int resId) {
        super(context, datas, resId);
    }

    @Override
    protected void bindView(ViewHolder viewHolder, OrderServiceDetails data, int position) {
        TextView servername = (TextView) viewHolder.findViewById(R.id.servername);
        TextView price = (TextView) viewHolder.findViewById(R.id.service_price);
        TextView number = (TextView) viewHolder.findViewById(R.id.number);
        TextView total_price = (TextView) viewHolder.findViewById(R.id.total_price);
        //服务费合计
        String price1 = data.getSum();

        servername.setText(data.getServicename());
        number.setText(StringUtil.cutOutNum(data.getNumber()));
        total_price.setText(String.valueOf(price1));
    }
}
