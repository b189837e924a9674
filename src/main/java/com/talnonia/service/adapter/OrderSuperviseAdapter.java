/*
 * Binds OrderSupervise records into list rows through BaseListAdapter, which supplies the row's
 * ViewHolder for each position. Each bind fills the destination address, product and service name,
 * user name with phone, an optional result and the state text.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.OrderSupervise;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

public class OrderSuperviseAdapter extends BaseListAdapter<OrderSupervise> {

    public OrderSuperviseAdapter(Context context, List<OrderSupervise> items, int itemRes) {
        super(context, items, itemRes);
    }

    @Override
    protected void bindView(ViewHolder holder, OrderSupervise item, int position) {
        TextView addressView = (TextView) holder.findViewById(R.id.adress_view);
        TextView productNameView = (TextView) holder.findViewById(R.id.product_name_tv);
        TextView userInfoView = (TextView) holder.findViewById(R.id.user_info_tv);
        LinearLayout resultLayout = (LinearLayout) holder.findViewById(R.id.result_layout);
        TextView resultView = (TextView) holder.findViewById(R.id.result_tv);
        TextView orderStateView = (TextView) holder.findViewById(R.id.orderStateTV);

        addressView.setText(item.getEndaddress());
        // Product name and service name are joined with no separator. The user line wraps the
        // phone in full-width parentheses.
        productNameView.setText(item.getProductname() + item.getServername());
        userInfoView.setText(item.getUsername() + "（" + item.getUsertel() + "）");
        // Both branches set visibility because rows are recycled. Without the GONE branch, a row
        // reused from an order that had a result would keep showing that result.
        if (StringUtil.isEmpty(item.getResult())) {
            resultLayout.setVisibility(View.GONE);
        } else {
            resultLayout.setVisibility(View.VISIBLE);
            resultView.setText(item.getResult());
        }
        orderStateView.setText(item.getStatestr());
    }
}
