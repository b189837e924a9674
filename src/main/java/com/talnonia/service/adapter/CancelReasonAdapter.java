/*
 * Binds cancel reasons into rows built by BaseListAdapter, showing a checked or normal icon from
 * each item's own selected flag, plus the reason name. Clicking a row only passes its position to
 * the registered listener. The selection changes only when a caller then calls
 * setSelectedPosition, which clears the previous item's flag, sets the new one and redraws the
 * list.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.CancelReason;

import java.util.List;

/**
 * description: 取消原因列表适配器
 */
public class CancelReasonAdapter extends BaseListAdapter<CancelReason> {


    /**
     * -1 means nothing is selected yet, so setSelectedPosition has no previous item to clear.
     */
    private int selectedPosition = -1;// 记录选择的位置
    private OnReasonClickListener listener;// 点击监听接口

    public CancelReasonAdapter(Context ctx, List<CancelReason> list, int layoutId) {
        super(ctx, list, layoutId);
    }

    private void notifyReasonClick(int position, View view) {
        if (listener != null) {
            listener.onReasonClick(position);
        }
    }

    @Override
    protected void bindView(ViewHolder holder, CancelReason item, int position) {
        LinearLayout layoutReason = holder.findViewById(R.id.layout_reason);
        ImageView imgReason = holder.findViewById(R.id.img_reason);
        TextView txtReason = holder.findViewById(R.id.txt_reason);

        if (item.isSelected()) {
            imgReason.setBackgroundResource(R.mipmap.ic_item_check);
        } else {
            imgReason.setBackgroundResource(R.mipmap.ic_item_normal);
        }

        txtReason.setText(item.getReasonname());
        // The lambda captures the position of this binding, so a recycled row reports the item it
        // shows now.
        layoutReason.setOnClickListener(v -> notifyReasonClick(position, v));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnReasonClickListener(OnReasonClickListener listener) {
        this.listener = listener;
    }

    /**
     * bindView draws the icon from the item flag, not from selectedPosition. For example,
     * selecting 2 after 0 sets item 0 false and item 2 true, then redraws. Selecting the same
     * position twice clears it and then sets it again.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition != -1) {
            getItem(selectedPosition).setIsSelected(false);
        }

        getItem(position).setIsSelected(true);
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public interface OnReasonClickListener {
        void onReasonClick(int position);
    }
}
