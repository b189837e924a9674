/*
 * Binds purchase orders with code, creation time, total price and a status label. The string
 * status codes "0" to "4", "10" and "11" map to fixed texts and colors; any other code shows 未知状态
 * in gray0.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.PurchaseList;

import java.util.List;

/**
 * 采购列表
 */
public class PurchaseListAdapter extends BaseListAdapter<PurchaseList> {

    /**
     * Kept so that bindView can resolve status colors through ContextCompat.
     */
    private Context context;

    public PurchaseListAdapter(Context ctx, List<PurchaseList> list, int layoutId) {
        super(ctx, list, layoutId);
        this.context = ctx;
    }

    @Override
    protected void bindView(ViewHolder holder, PurchaseList item, int position) {
        TextView txtId = holder.findViewById(R.id.txt_id);
        TextView txtTime = holder.findViewById(R.id.txt_time);
        TextView txtTotal = holder.findViewById(R.id.txt_total);
        TextView txtState = holder.findViewById(R.id.txt_state);

        txtId.setText(item.getCode());
        txtTime.setText(item.getCreate_time());
        txtTotal.setText(item.getTotal_price());

        // A switch on a String calls methods on it, so a null status throws a NullPointerException
        // instead of reaching default.
        switch (item.getStatus()) {
            case "0":
                // 未支付
                txtState.setText("未支付");
                txtState.setTextColor(ContextCompat.getColor(context, R.color.top4_bg));
                break;
            case "1":
                // 已支付
                txtState.setText("已支付");
                txtState.setTextColor(ContextCompat.getColor(context, R.color.state_finished));
                break;
            case "2":
                // Status "2" shows a note that delivery is decided after the platform chooses a
                // courier.
                txtState.setText("平台选择配送员之后确定配送");
                txtState.setTextColor(ContextCompat.getColor(context, R.color.state_finished_unpay));
                break;
            case "3":
                // 发货
                txtState.setText("已发货");
                txtState.setTextColor(ContextCompat.getColor(context, R.color.state_waitconfirm));
                break;
            case "4":
                // 完成
                txtState.setText("完成");
                txtState.setTextColor(ContextCompat.getColor(context, R.color.state_unissue));
                break;
            case "10":
                // 平台取消订单
                txtState.setText("平台取消订单");
                txtState.setTextColor(ContextCompat.getColor(context, R.color.gray0));
                break;
            case "11":
                // 工程师取消订单
                txtState.setText("工程师取消订单");
                txtState.setTextColor(ContextCompat.getColor(context, R.color.gray0));
                break;
            // Every branch, default included, sets both text and color, so a reused row never
            // shows the previous order's state.
            default:
                txtState.setText("未知状态");
                txtState.setTextColor(ContextCompat.getColor(context, R.color.gray0));
        }
    }
}
