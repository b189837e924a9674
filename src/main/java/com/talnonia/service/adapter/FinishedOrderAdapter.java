/*
 * Fills one finished-order row with three pieces of text: a title line built from the product
 * name, server name, end time and payments, the end address, and a line naming the engineer beside
 * a phone number passed through StringUtil.getSecretTel. Inflating and recycling rows is left to
 * BaseListAdapter.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.FinishedOrder;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

public class FinishedOrderAdapter extends BaseListAdapter<FinishedOrder> {


    public FinishedOrderAdapter(Context context, List<FinishedOrder> itemList, int layoutId) {
        super(context, itemList, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, FinishedOrder itemBean, int position) {
        TextView titleText = (TextView) holder.findViewById(R.id.title_tv);
        TextView addressText = (TextView) holder.findViewById(R.id.address_tv);
        TextView serverText = (TextView) holder.findViewById(R.id.server_tv);
        StringBuilder titleBuilder = new StringBuilder();
        // For example, product "A", server "B", end time "T" and payments 50 give "A B T完成 费用50元".
        titleBuilder.append(itemBean.getProductname()).append(" ").append(itemBean.getServername()).append(" ").append(itemBean.getEndtime()).append("完成").append(" 费用").append(itemBean.getPayments()).append("元");

        StringBuilder serverBuilder = new StringBuilder();
        serverBuilder.append("服务师傅：").append(itemBean.getEngineername()).append("  ").append(StringUtil.getSecretTel(itemBean.getEngineertel()));

        titleText.setText(titleBuilder.toString());
        addressText.setText(itemBean.getEndaddress());
        serverText.setText(serverBuilder.toString());
    }
}
