/*
 * Backs a BaseAdapter list of orders mixed with half-day header rows. Each item's getItemType
 * picks the row kind: 0 is an order row, 1 a morning header and 2 an afternoon header. getView
 * reuses convertView when it is given one, keeps the holder in the view tag, and then fills the
 * fields. Order rows also let the user tap to open the phone dialer for the order's customer.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonia.service.R;
import com.talnonia.service.model.OrderItem;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：新安排订单适配器
 */
public class OrderAssignmentAdapter extends BaseAdapter {
  private Context context;
  /**
   * Kept by reference and never null after the constructor; a null argument becomes an empty list.
   */
  private List<OrderItem> orderItems;
  private LayoutInflater inflater;

  public OrderAssignmentAdapter(Context context, List<OrderItem> orderItems) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    if (orderItems != null) {
      this.orderItems = orderItems;
    } else {
      this.orderItems = new ArrayList<>();
    }

  }

  static class OrderViewHolder {
    @BindView(R.id.mTimeTv) TextView mTimeTv;
    @BindView(R.id.mServiceInfoTv) TextView mServiceInfoTv;
    @BindView(R.id.mUserNameTv) TextView mUserNameTv;
    @BindView(R.id.mRelationUser) TextView mRelationUser;
    @BindView(R.id.mStartAddressTv) TextView mStartAddressTv;
    @BindView(R.id.mAddressToTv) TextView mAddressToTv;
    @BindView(R.id.mServiceAddressTv) TextView mServiceAddressTv;
    @BindView(R.id.mOrderStatusTv) TextView mOrderStatusTv;

    OrderViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  static class ApmViewHolder {
    @BindView(R.id.mMfTv) TextView mMfTv;

    ApmViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * With a phone number, starts ACTION_DIAL with a tel: URI, which opens the dialer with the
   * number filled in but does not place the call; without one, shows a toast instead.
   */
  private void dialUser(OrderItem item, View view) {
    if (StringUtil.isEmpty(item.getUsertel())) {
      ToastUtil.showToast(context, "暂无用户电话");
    } else {
      context
          .startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getUsertel())));
    }
  }

  @Override public OrderItem getItem(int position) {
    return orderItems.get(position);
  }

  @Override public int getCount() {
    return null == orderItems ? 0 : orderItems.size();
  }

  @Override public long getItemId(int i) {
    return i;
  }

  /**
   * BaseAdapter needs every getItemViewType result to lie between 0 and count - 1, so item types
   * must stay within 0, 1 and 2.
   */
  @Override public int getViewTypeCount() {
    // 类型 0、1、2
    return 3;
  }

  @Override public int getItemViewType(int position) {
    return getItem(position).getItemType();
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    int type = getItemViewType(position);

    switch (type) {
      case 0: {
        OrderViewHolder holder;
        // ListView only passes back a convertView of the same view type, so the tag cast below
        // matches the holder made for that type.
        if (null == convertView) {
          convertView = inflater.inflate(2131427559, parent, false);
          holder = new OrderViewHolder(convertView);
          convertView.setTag(holder);
        } else {
          holder = (OrderViewHolder) convertView.getTag();
        }
        final OrderItem item = getItem(position);

        // Names longer than four characters are cut to their first four, e.g. "ABCDEF" becomes
        // "ABCD".
        String servername = (item.getServername().length() > 4) ? item.getServername().substring(0, 4) : item.getServername();
        String productname = (item.getProductname().length() > 4) ? item.getProductname().substring(0, 4) : item.getProductname();

        try {
          // Takes the part after the first space and splits it on colons, so "X 09:30:00" shows
          // "09点30". A value with no space or no colon throws, which is caught and logged, and the
          // time view keeps whatever text it had.
          String dateTime[] = item.getTodaytime().split(" ")[1].split(":");
          holder.mTimeTv.setText(String.format("%1$s点%2$s", dateTime[0], dateTime[1]));
        } catch (Exception e) {
          Log.e("OrderAssignmentAdapter", "getView: err:" + e.getMessage());
        }
        holder.mServiceInfoTv.setText(String.format("【%1$s】【%2$s】", servername, productname));
        holder.mUserNameTv.setText(String.format("用户：%1$s", item.getUsername()));
        if (!StringUtil.isEmpty(item.getBeginaddress())) {
          holder.mStartAddressTv.setVisibility(View.VISIBLE);
          holder.mAddressToTv.setVisibility(View.VISIBLE);
          holder.mStartAddressTv.setText(item.getBeginaddress());
        } else {
          holder.mStartAddressTv.setVisibility(View.GONE);
          holder.mAddressToTv.setVisibility(View.GONE);
        }
        holder.mServiceAddressTv.setText(item.getEndaddress());
        // Status "6" or "15" gets one text color and every other status gets the other.
        if ("6".equals(item.getOrderstatus()) || "15".equals(item.getOrderstatus())) {
          holder.mOrderStatusTv.setTextColor(ContextCompat.getColor(context, 2131034207));
        } else {
          holder.mOrderStatusTv.setTextColor(ContextCompat.getColor(context, 2131034293));
        }
        holder.mOrderStatusTv.setText(item.getOrderStatusStr());
        // The listener is set on every bind, so a recycled row dials its current item rather than
        // an earlier one.
        holder.mRelationUser.setOnClickListener(v -> dialUser(item, v));
        break;
      }

      case 1:
      case 2: {
        ApmViewHolder holder;
        if (null == convertView) {
          convertView = inflater.inflate(2131427649, parent, false);
          holder = new ApmViewHolder(convertView);
          convertView.setTag(holder);
        } else {
          holder = (ApmViewHolder) convertView.getTag();
        }
        if (1 == getItem(position).getItemType()) {
          holder.mMfTv.setText("上午");
        } else {
          holder.mMfTv.setText("下午");
        }

        break;
      }
    }

    return convertView;
  }

}
