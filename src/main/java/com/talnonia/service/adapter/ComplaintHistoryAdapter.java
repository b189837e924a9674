/*
 * Binds one Complaints record to each row of a list. bindView finds five text views by id in the
 * holder that BaseListAdapter supplies, copies four fields across as they are, and turns the state
 * code into a label and a colour. Apart from the context, no state is held, so each bind depends
 * only on its record.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.Complaints;

import java.util.List;

/**
 * Rows of an order's earlier complaints: order number, complaint time, state, content and the
 * latest handling note.
 */
public class ComplaintHistoryAdapter extends BaseListAdapter<Complaints> {

    /**
     * Kept for colour lookups.
     */
    private Context context;

    public ComplaintHistoryAdapter(Context context, List<Complaints> items, int layoutRes) {
        super(context, items, layoutRes);
        this.context = context;
    }

    @Override
    protected void bindView(ViewHolder holder, Complaints obj, int position) {
        TextView tvOrderNumber = (TextView) holder.findViewById(R.id.tv_order_number);
        TextView tvTime = (TextView) holder.findViewById(R.id.tv_time);
        TextView tvState = (TextView) holder.findViewById(R.id.tv_state);
        TextView tvContent = (TextView) holder.findViewById(R.id.tv_content);
        TextView tvProgress = (TextView) holder.findViewById(R.id.tv_progress);

        // Text fields are passed through unchecked; a null value leaves the TextView empty,
        // because setText treats null as an empty string.
        tvOrderNumber.setText(obj.getOrdernumber());
        tvTime.setText(obj.getPlaintstime());
        tvContent.setText(obj.getConent());
        tvProgress.setText(obj.getLatestprocesstext());

        // The same state codes and colours as ComplaintsAdapter. An unknown or missing code shows
        // no state.
        String state = obj.getComplaintstate() == null ? "" : obj.getComplaintstate();
        // A switch on a null String throws NullPointerException, which is why null was mapped to
        // an empty string above; that empty string then reaches default.
        switch (state) {
            // Codes 0 and 1 share yellow, 2 and 4 share text_black_p, and only 3 is green; for
            // example "1" shows 处理中 in yellow.
            case "0":
                tvState.setText("待处理");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));
                break;
            case "1":
                tvState.setText("处理中");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));
                break;
            case "2":
                tvState.setText("已撤销");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.text_black_p));
                break;
            case "3":
                tvState.setText("已处理");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.text_green));
                break;
            case "4":
                tvState.setText("已删除");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.text_black_p));
                break;
            // Clearing the text matters when this row's views were bound before, since they would
            // otherwise keep the old label; the old colour stays, but there is no text to show it.
            default:
                tvState.setText("");
                break;
        }
    }
}
