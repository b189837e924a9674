/*
 * Binds order rows showing a shortened time, a bracketed service and product title, a distance in
 * whole kilometres, the user name, an optional begin address and the end address. Tapping the dial
 * view opens the phone dialer with the user's number, using the Context kept by the constructor.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.OrderItem;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;

import java.util.List;

public class OrderOutDateAdapter extends BaseListAdapter<OrderItem> {
    /**
     * Kept here because dialUser needs a Context to show toasts and to start the dial activity.
     */
    private Context context;

    public OrderOutDateAdapter(Context context, List<OrderItem> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    /**
     * With no phone number a toast is shown instead. Otherwise ACTION_DIAL opens the dialer with
     * the number filled in and leaves placing the call to the user.
     */
    private void dialUser(OrderItem data, View view) {
        if (StringUtil.isEmpty(data.getUsertel())) {
            ToastUtil.showToast(context, "暂无用户电话");
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getUsertel()));
            context.startActivity(intent);
        }
    }

    @Override
    protected void bindView(ViewHolder item, OrderItem data, int position) {
        TextView timeText = item.findViewById(R.id.item_orderoutdate_time);
        TextView titleText = item.findViewById(R.id.item_orderoutdate_title);
        TextView distanceText = item.findViewById(R.id.item_orderoutdate_distance);
        TextView userText = item.findViewById(R.id.item_entityorder_username);
        TextView dialText = item.findViewById(R.id.item_orderout_dial);
        TextView beginText = item.findViewById(R.id.item_orderoutdate_begin);
        TextView beginTv = item.findViewById(R.id.item_orderoutdate_begintv);
        TextView endText = item.findViewById(R.id.item_orderoutdate_end);

        String time = data.getTodaytime();
        // Drops the last three characters of the time text before it is shown.
        time = time.substring(0, time.length() - 3);
        timeText.setText(time);

        titleText.setText(String.format("【%1$s】【%2$s】", data.getServername(), data.getProductname()));
        String distance = "距离：未知";
        try {
            if (!StringUtil.isEmpty(data.getDistance())) {
                // Integer.valueOf accepts only whole numbers, and the division truncates. "2500"
                // shows 2公里 and "800" shows 0公里. "2500.5" throws, is logged, and leaves "距离：未知".
                int integer = Integer.valueOf(data.getDistance());
                integer = integer / 1000;
                distance = integer + "公里";

            }
        } catch (Exception e) {
            Log.e("OrderOutDateAdapter", "errorMessage:" + e.getMessage());
        }
        distanceText.setText(distance);
        userText.setText(String.format("用户：%1$s", data.getUsername()));
        dialText.setOnClickListener(v -> dialUser(data, v));

        // The begin label and its value are hidden together when there is no begin address, so a
        // recycled row shows neither.
        if (StringUtil.isEmpty(data.getBeginaddress())) {
            beginText.setVisibility(View.GONE);
            beginTv.setVisibility(View.GONE);
        } else {
            beginText.setVisibility(View.VISIBLE);
            beginTv.setVisibility(View.VISIBLE);
            beginText.setText(data.getBeginaddress());
        }
        endText.setText(data.getEndaddress());
    }
}
