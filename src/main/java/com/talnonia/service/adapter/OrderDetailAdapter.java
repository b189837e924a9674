/*
 * Adapter for order rows showing the user name, order total, an optional begin address, the end
 * address and the demand date, plus two detail views whose clicks go to a registered
 * OnDetailClickListener. Data comes in through the constructor, appendOrders or replaceOrders, and
 * the last two call notifyDataSetChanged. getView reuses recycled rows through a tagged holder
 * that caches child lookups, then rebinds every field and reattaches both click listeners for the
 * current position.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.OrderDetail;
import com.talnonia.service.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OrderDetail> orders;
    private OnDetailClickListener listener;

    public OrderDetailAdapter(Context context, List<OrderDetail> orderList) {
        inflater = LayoutInflater.from(context);
        // The given list is kept by reference; null becomes an empty list, so the other methods
        // always have a list to work on.
        if (orderList != null) {
            this.orders = orderList;
        } else {
            this.orders = new ArrayList<>();
        }
    }

    /**
     * 新增数据
     */
    public void appendOrders(List<OrderDetail> orders) {
        // Null input is ignored without a redraw.
        if (orders != null) {
            this.orders.addAll(orders);
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据
     */
    public void replaceOrders(List<OrderDetail> orders) {
        // The held list is cleared and refilled in place, so the argument must be a different
        // list: passing the held list would clear it before addAll. Null leaves the data as it is.
        if (orders != null) {
            this.orders.clear();
            this.orders.addAll(orders);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if(orders != null) {
            return orders.size();
        }
        return 0;
    }

    @Override
    public OrderDetail getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TextView tvName = (TextView)holder.findViewById(R.id.tv_username);
        TextView tvTotal = (TextView)holder.findViewById(R.id.tv_total);
        TextView tvEndAddr = (TextView)holder.findViewById(R.id.tv_end_address);
        TextView tvTime = (TextView)holder.findViewById(2131231391);
        TextView tvDetail1 = (TextView)holder.findViewById(R.id.tv_detail1);
        TextView tvDetail2 = (TextView)holder.findViewById(R.id.tv_detail2);
        LinearLayout llBeginAddr = (LinearLayout)holder.findViewById(R.id.ll_begin_addr);
        TextView tvBeginAddr = (TextView)holder.findViewById(R.id.tv_begin_address);

        tvName.setText(getItem(position).getUsername());
        // An empty total displays "0.00" rather than a blank.
        if (!StringUtil.isEmpty(getItem(position).getTotalOrder())) {
            tvTotal.setText(getItem(position).getTotalOrder());
        } else {
            tvTotal.setText("0.00");
        }
        // The whole begin-address block hides when the address is empty and is explicitly shown
        // otherwise, because a recycled row may arrive with it hidden.
        if (StringUtil.isEmpty(getItem(position).getBeginaddress())) {
            llBeginAddr.setVisibility(View.GONE);
        } else {
            llBeginAddr.setVisibility(View.VISIBLE);
            tvBeginAddr.setText(getItem(position).getBeginaddress());
        }
        tvEndAddr.setText(getItem(position).getEndaddress());
        tvTime.setText(getItem(position).getDemanddate());

        // New listeners are attached on every bind, so the captured position always matches the
        // item now in the row and replaces the one a recycled row carried.
        tvDetail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener registered after binding
                // still gets clicks, and no click does anything until one is set.
                if (listener != null) {
                    listener.onDetailClick(position, v);
                }
            }
        });

        // Both detail views report the same position; the listener tells them apart by the view
        // passed in.
        tvDetail2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetailClick(position, v);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private View view;
        private Map<Integer, View> viewCache;

        public ViewHolder(View view) {
            this.view = view;
            viewCache = new HashMap<>();
        }

        public View findViewById(int viewId) {
            View childView;
            if (viewCache.containsKey(viewId)) {
                childView = viewCache.get(viewId);
            } else {
                childView = view.findViewById(viewId);
                viewCache.put(viewId, childView);
            }
            return childView;
        }
    }

    public void setOnDetailClickListener(OnDetailClickListener listener) {
        // A null argument is ignored, so once set, the listener cannot be cleared through this
        // method.
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Callback for the detail views, receiving the row position and the view that was tapped.
     */
    public interface OnDetailClickListener {
        void onDetailClick(int position, View view);
    }
}
