/*
 * Binds order items into rows with a shortened time, a tag line built from trimmed service and
 * product names, the user name, the begin and end addresses and an optional undetermined note. A
 * tap on the state view opens the phone dialer with the item's user phone, or shows a toast when
 * there is none, using the Context kept at construction.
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

public class OrderItemAdapter extends BaseListAdapter<OrderItem> {

    private Context context;
    public OrderItemAdapter(Context context, List<OrderItem> items, int layoutRes) {
        super(context, items, layoutRes);
        this.context = context;
    }

    @Override
    protected void bindView(ViewHolder holder, final OrderItem obj, int position) {
        TextView tvTime = (TextView) holder.findViewById(R.id.tv_time);
        TextView tvTags = (TextView) holder.findViewById(R.id.tv_tags);
        TextView tvUser = (TextView) holder.findViewById(R.id.tv_user);
        TextView tvState = (TextView) holder.findViewById(2131232072);
        TextView tvBeginAddr = (TextView) holder.findViewById(R.id.tv_begin_addr);
        TextView tvBeginAddrTag = (TextView) holder.findViewById(R.id.tv_begin_addr_tag);
        TextView tvEndAddr = (TextView) holder.findViewById(R.id.tv_end_addr);
        TextView tvUndetermined = (TextView) holder.findViewById(R.id.tv_undetermined);

        String time = obj.getTodaytime();
        // The last three characters are cut off, so "10:30:00" shows as "10:30".
        tvTime.setText(time.substring(0, time.length() - 3));

        // 标签
        String servername = obj.getServername().length() > 4 ?
                obj.getServername().substring(0,4) : obj.getServername();

        String productname = obj.getProductname().length() > 4 ?
                obj.getProductname().substring(0,4) : obj.getProductname();
        tvTags.setText(String.format("【%1$s】【%2$s】", servername, productname));

        tvUser.setText(String.format("用户：%1$s", obj.getUsername()));
        // The lambda captures this row's item, so rebinding a recycled row also retargets the dial
        // action.
        tvState.setOnClickListener(view -> dialUser(obj, view));
        // The address and its tag label hide and show together, and both are set in each branch
        // for recycled rows.
        if (StringUtil.isEmpty(obj.getBeginaddress())) {
            tvBeginAddr.setVisibility(View.GONE);
            tvBeginAddrTag.setVisibility(View.GONE);
        } else {
            tvBeginAddr.setVisibility(View.VISIBLE);
            tvBeginAddrTag.setVisibility(View.VISIBLE);
            tvBeginAddr.setText(obj.getBeginaddress());
        }
        tvEndAddr.setText(obj.getEndaddress());


        // The note view is shown only when there is text, and hidden otherwise.
        if (!StringUtil.isEmpty(obj.getUndetermined())) {
            tvUndetermined.setVisibility(View.VISIBLE);
            tvUndetermined.setText(obj.getUndetermined());
        } else {
            tvUndetermined.setVisibility(View.GONE);
        }
    }

    // 拨打用户电话
    private void dialUser(OrderItem item, View v) {
        // With an empty phone the method stops after a toast reading 暂无用户电话 (no user phone yet).
        if (StringUtil.isEmpty(item.getUsertel())) {
            ToastUtil.showToast(context, "暂无用户电话");
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getUsertel()));
        context.startActivity(intent);
    }
}
