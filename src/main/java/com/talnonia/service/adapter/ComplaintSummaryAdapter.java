/*
 * Binds complaint summaries into rows showing the user name, a product line, order number, demand
 * date, complaint time and a coloured status label. A string switch turns the state code into a
 * label and a colour, reading colours through the Context kept at construction.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.Complaints;

import java.util.List;

public class ComplaintSummaryAdapter extends BaseListAdapter<Complaints> {

    private Context context;
    public ComplaintSummaryAdapter(Context context, List<Complaints> items, int layoutRes) {
        super(context, items, layoutRes);
        this.context = context;
    }

    @Override
    protected void bindView(ViewHolder holder, Complaints obj, int position) {
        TextView tvUsername = (TextView) holder.findViewById(2131231333);
        TextView tvProductInfo = (TextView) holder.findViewById(R.id.tv_product_info);
        TextView tvOrderNumber = (TextView) holder.findViewById(2131231327);
        TextView tvTime = (TextView) holder.findViewById(2131231321);
        TextView tvPlaintTime = (TextView) holder.findViewById(R.id.tv_plaint_time);
        TextView tvState = (TextView) holder.findViewById(2131231330);

        tvUsername.setText(obj.getUsername());

        // The product line joins info and service name with a space and appends the count after an
        // x. For example, "A", "B" and 2 give "A B x2".
        tvProductInfo.setText(obj.getProductinfo() + " " +
                obj.getServername() + " x" + obj.getOrdernum());
        tvOrderNumber.setText(obj.getOrdernumber());
        tvTime.setText(obj.getDemanddate());
        tvPlaintTime.setText(obj.getPlaintstime());
        // Codes "0" to "4" map to 待处理 (pending), 处理中 (in progress), 已撤销 (withdrawn), 已处理
        // (processed) and 已删除 (deleted).
        switch (obj.getComplaintstate()) {
            case "0":
                tvState.setText("待处理");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.text_black_p));
                break;
            case "1":
                tvState.setText("处理中");
                tvState.setTextColor(ContextCompat.getColor(context, 2131034270));
                break;
            case "2":
                tvState.setText("已撤销");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.text_black_p));
                break;
            case "3":
                tvState.setText("已处理");
                tvState.setTextColor(ContextCompat.getColor(context, 2131034206));
                break;
            case "4":
                tvState.setText("已删除");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.text_black_p));
                break;
            // Any other code sets neither the text nor the colour.
            default:
                break;
        }
    }

}
