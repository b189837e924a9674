/*
 * Fills one order row from an OrderItem: a shortened time, a bracketed title, the user's name, the
 * start and end addresses, an optional service fee and two clickable views. Tapping the phone view
 * opens the dialer for the user's number, or shows a toast when there is none. Tapping the detail
 * view hands the row position to the OnOrderButtonListener. Row creation and recycling belong to
 * BaseListAdapter, and this class keeps its own Context so it can start the dialer.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.OrderItem;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderItem> {

    private OnOrderButtonListener listener;

    private Context context;

    public OrderListAdapter(Context context, List<OrderItem> itemList, int layoutId, OnOrderButtonListener listener) {
        super(context, itemList, layoutId);
        this.listener =listener;
        this.context =context;

    }

    @Override
    protected void bindView(ViewHolder holder, OrderItem item, int position) {
        TextView timeTxt = (TextView) holder.findViewById(R.id.time_tv);
        TextView titleTxt = (TextView) holder.findViewById(R.id.title_tv);
        TextView nameTxt = (TextView) holder.findViewById(R.id.name_tv);
        TextView phoneTxt = (TextView) holder.findViewById(R.id.phone_tv);
        TextView fromTxt = (TextView) holder.findViewById(R.id.from_tv);
        TextView fromPos = (TextView) holder.findViewById(R.id.pos_tv);
        TextView toTxt = (TextView) holder.findViewById(R.id.to_tv);
        TextView calculatePriceText = (TextView) holder.findViewById(R.id.calculate_tv);
        TextView detailTxt = (TextView) holder.findViewById(R.id.btn_detail);

        String time = item.getTodaytime();
        // Drops the last three characters, so "12:45:30" becomes "12:45"; a string shorter than
        // three characters would make substring throw.
        time = time.substring(0,time.length()-3);

        timeTxt.setText(time);
        // Server and product names longer than four characters are cut to their first four, so
        // "ABCDEF" shows as "ABCD", while shorter names pass unchanged.
        titleTxt.setText(String.format("【%1$s】【%2$s】【%3$s】", item.getServername().length() > 4 ? item.getServername().substring(0,4) : item.getServername(), item.getProductname().length() > 4 ? item.getProductname().substring(0, 4) : item.getProductname(), item.getOrderStatusStr()));
        nameTxt.setText(String.format("用户：%1$s", item.getUsername()));
        phoneTxt.setOnClickListener(v -> {
            callPhone(item, v);
        });

        // Both the hidden and the visible case are set because a recycled row could carry the
        // other state from its previous item.
        if (StringUtil.isEmpty(item.getBeginaddress())) {
            //隐藏from和pos
            fromTxt.setVisibility(View.GONE);
            fromPos.setVisibility(View.GONE);
        } else {
            fromTxt.setVisibility(View.VISIBLE);
            fromPos.setVisibility(View.VISIBLE);
            fromTxt.setText(item.getBeginaddress());
        }

        toTxt.setText(item.getEndaddress());

        // An empty fee clears the text, so a recycled row does not keep the fee shown for its earlier item.
        if (!StringUtil.isEmpty(item.getApplymoney())) {
            calculatePriceText.setText(String.format("服务费：%1$s", item.getApplymoney()));
        } else {
            calculatePriceText.setText("");
        }

        detailTxt.setOnClickListener(v -> {
            onDetailClick(position, v);
        });
    }

    /**
     * Notified with the row position when the detail view is tapped.
     */
    public interface OnOrderButtonListener {

        void onButtonClick(int pos);
    }

    private void onDetailClick(int pos, View v) {
        if (listener != null) {
            listener.onButtonClick(pos);
        }
    }

    private void callPhone(OrderItem item, View v) {
        if (StringUtil.isEmpty(item.getUsertel())) {
            ToastUtil.showToast(context, "暂无用户电话");
        } else {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getUsertel())));
        }
    }
}
