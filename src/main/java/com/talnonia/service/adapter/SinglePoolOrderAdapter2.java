/*
 * Builds each order-list row from a SinglePoolOrder. The status label and button row come from the
 * order status code, followed by the demand date, the addresses and a summary of the order's
 * service entries. Status codes arrive as strings and must match exactly. Only status 3 shows the
 * button row together with a booking line. The first service entry decides whether the start
 * address appears, and the button text also comes from the service entries.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.OrderServerInfo;
import com.talnonia.service.model.SinglePoolOrder;

import java.util.List;

/**
 * 订单列表Adapter
 */

public class SinglePoolOrderAdapter2 extends BaseListAdapter<SinglePoolOrder> {

    public SinglePoolOrderAdapter2(Context context, List<SinglePoolOrder> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, SinglePoolOrder item, int position) {
        TextView date = (TextView) holder.findViewById(R.id.date);
        TextView demandstype = (TextView) holder.findViewById(R.id.demandstype);
        TextView begin_address = (TextView) holder.findViewById(R.id.begin_address);
        TextView end_address = (TextView) holder.findViewById(R.id.end_address);
        LinearLayout begin_address_lay = (LinearLayout) holder.findViewById(R.id.begin_address_lay);
        TextView booking_title = (TextView) holder.findViewById(R.id.booking_title);
        TextView booking = (TextView) holder.findViewById(R.id.booking);
        LinearLayout lay_btn = (LinearLayout) holder.findViewById(R.id.lay_btn);
        TextView btn_left = (TextView) holder.findViewById(R.id.btn_left);

        // A status outside the listed codes matches no case and leaves the label and button row as
        // they were. INVISIBLE still reserves the button row's space, unlike GONE.
        switch (item.getOrderstatus()) {
            case "2":
                demandstype.setText("竞价中");
                // 设置为不可见
                lay_btn.setVisibility(View.INVISIBLE);
                break;
            case "3":
                demandstype.setText("待服务");
                // 显示按钮
                lay_btn.setVisibility(View.VISIBLE);
                booking.setVisibility(View.VISIBLE);
                // An isverified of "F" shows the undetermined text in red, and "T" shows the
                // verified doorstep date in green. Any other value hides the booking line.
                if (item.getIsverified().equals("F")) {
                    booking.setTextColor(Color.RED);
                    booking.setText(item.getUndetermined());
                } else if (item.getIsverified().equals("T")) {
                    booking.setTextColor(Color.GREEN);
                    booking.setText("已核实" + " " + item.getDoorstepdate());
                } else {
                    booking.setVisibility(View.GONE);
                }
                break;
            case "4":
                //如果是服务中显示不可见btn
                lay_btn.setVisibility(View.INVISIBLE);
                demandstype.setText("服务中");
                break;
            case "5":
                //如果是待支付显示不可见btn
                lay_btn.setVisibility(View.INVISIBLE);
                demandstype.setText("待支付");
                break;
            case "6":
            case "15":
                //如果是已完成显示不可见btn
                lay_btn.setVisibility(View.INVISIBLE);
                demandstype.setText("已完成");
                break;
            case "7":
            case "11":
            case "13":
            case "12":
            case "14":
                //如果是已取消显示不可见btn
                lay_btn.setVisibility(View.INVISIBLE);
                demandstype.setText("已取消");
                break;

        }

        date.setText(item.getDemanddate());
        end_address.setText(item.getEndaddress());
        List<OrderServerInfo> list = item.getOrderServerInfoVoList();

        // Only the first entry's service name decides the start address, and it must be one of the
        // five names listed. An empty list skips this check and leaves the row's visibility
        // unchanged.
        if (list.size() > 0) {
            String s = list.get(0).getServername();
            if ("送装".equals(s) || "只送".equals(s) || "移外机".equals(s) || "移内机".equals(s) || "移机".equals(s)) {
                begin_address_lay.setVisibility(View.VISIBLE);
                begin_address.setText(item.getBeginaddress());
            } else {
                begin_address_lay.setVisibility(View.GONE);
            }
        }

        String sku = "";
        for (OrderServerInfo info : list) {
            // Entries are joined with the two-character "/n" marker. Each pass also overwrites
            // btn_left, so the button ends up with the last entry's service name.
            sku += info.getProductname() + "x" + info.getNumber() + "/n";
            btn_left.setText(info.getServername());
        }
        // Dropping the last two characters removes the trailing marker: entries A x1 and B x2
        // build "Ax1/nBx2/n", which is shown as "Ax1/nBx2". An empty list leaves sku empty, and it
        // is shown as is.
        booking_title.setText(sku.indexOf("/n") > -1 ? sku.substring(0, (sku.length() - 2)) : sku);
    }
}
