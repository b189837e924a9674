/*
 * Binds purchase records with record code, creation time, total price and a status label. The
 * label comes from the integer record status: 0 待领, 1 已领, 2 取消, 3 删除, each with its own color.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.PurchaseRecord;

import java.util.List;

/**
 * 采购记录
 */
public class PurchaseRecordAdapter extends BaseListAdapter<PurchaseRecord> {

    /**
     * Held so that status colors can be resolved through ContextCompat.
     */
    private Context context;

    public PurchaseRecordAdapter(Context ctx, List<PurchaseRecord> list, int layoutId) {
        super(ctx, list, layoutId);
        this.context = ctx;
    }

    @Override
    protected void bindView(ViewHolder holder, PurchaseRecord item, int position) {
        TextView txtId = holder.findViewById(R.id.txt_id);
        TextView txtTime = holder.findViewById(R.id.txt_time);
        TextView txtTotal = holder.findViewById(R.id.txt_total);
        TextView txtState = holder.findViewById(R.id.txt_state);

        txtId.setText(item.getRecord_code());
        txtTime.setText(item.getCreate_time());
        txtTotal.setText(item.getTotal_price());

        // There is no default branch. A status outside 0 to 3 leaves the label text and color as
        // they were, so a reused row keeps the earlier record's state.
        switch (item.getRecord_status()) {
            case 0:
                // 待领
                txtState.setText("待领");
                txtState.setTextColor(ContextCompat.getColor(context, R.color.top4_bg));
                break;
            case 1:
                // 已领
                txtState.setText("已领");
                txtState.setTextColor(ContextCompat.getColor(context, R.color.state_unissue));
                break;
            case 2:
                // 取消
                txtState.setText("取消");
                txtState.setTextColor(ContextCompat.getColor(context, R.color.gray0));
                break;
            case 3:
                // 删除
                txtState.setText("删除");
                txtState.setTextColor(ContextCompat.getColor(context, R.color.gray0));
                break;
        }
    }
}
