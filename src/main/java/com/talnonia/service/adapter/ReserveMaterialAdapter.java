/*
 * Binds reserve materials with name, product name, standard and amount. In receive-price mode it
 * also shows the receive price and the edit and delete buttons. Clicks on those buttons go to the
 * registered OnMaterialActionListener with the row position and view, and are ignored when no
 * listener is set. setReceivePriceMode sets the mode, which takes effect on the next binding.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.ReserveMaterial;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

/**
 * 申请补货材料列表适配器
 */

public class ReserveMaterialAdapter extends BaseListAdapter<ReserveMaterial> {

    private static final String TAG = ReserveMaterialAdapter.class.getSimpleName();

    private Context context;
    private OnMaterialActionListener actionListener;

    private boolean showReceivePrice;

    public ReserveMaterialAdapter(Context ctx, List<ReserveMaterial> list, int layoutId) {
        super(ctx, list, layoutId);
        this.context = ctx;
    }

    @Override
    protected void bindView(ViewHolder holder, ReserveMaterial item, int position) {
        // 材料名
        TextView txtName = (TextView) holder.findViewById(R.id.reserve_name_txt);
        // 型号
        TextView txtModel = (TextView) holder.findViewById(R.id.item_model_txt);
        // 规格
        TextView txtSpec = (TextView) holder.findViewById(R.id.item_spec_txt);
        // 收货价
        TextView txtPrice = (TextView) holder.findViewById(R.id.reserve_price_txt);
        // 收货价文本
        TextView txtPriceTip = (TextView) holder.findViewById(R.id.item_price_tip_txt);
        // 数量
        TextView txtAmount = (TextView) holder.findViewById(R.id.reserve_amount_txt);
        // 编辑按钮
        TextView txtEdit = (TextView) holder.findViewById(R.id.txt_edit);
        // 删除按钮
        TextView txtDelete = (TextView) holder.findViewById(R.id.txt_delete);

        // 信息绑定
        txtName.setText(item.getMaterial_name());
        txtModel.setText(item.getProduct_name());
        txtSpec.setText(item.getMaterial_standard());
        txtAmount.setText(StringUtil.cutOutNum(item.getAmount()));

        // In receive mode the price shows and the edit button reads modify_str. This branch also
        // makes the edit and delete buttons visible.
        if (showReceivePrice) {
            txtEdit.setVisibility(View.VISIBLE);
            txtDelete.setVisibility(View.VISIBLE);
            txtEdit.setText(context.getResources().getString(R.string.modify_str));
            txtPriceTip.setVisibility(View.VISIBLE);
            txtPrice.setVisibility(View.VISIBLE);
            txtPrice.setText(item.getReceive_price());
        } else {
            // 删除按钮不显示
            txtDelete.setVisibility(View.GONE);
            // 收货价格视图不显示
            txtPriceTip.setVisibility(View.GONE);
            // txtPrice is GONE in this branch, so the public price written to it below is held by
            // the view but not displayed.
            txtPrice.setVisibility(View.GONE);
            // 编辑按钮不显示
            txtEdit.setVisibility(View.GONE);

            // 价格设置为基础价
            txtPrice.setText(item.getPublic_price());
        }

        // 事件
        txtEdit.setOnClickListener(v -> notifyEditClick(position, v));
        // Each binding replaces both click listeners, so the reported position is the row these
        // views were last bound to.
        txtDelete.setOnClickListener(v -> notifyDeleteClick(position, v));
    }

    /**
     * Both notify methods drop the click when no listener is registered.
     */
    private void notifyEditClick(int position, View view) {
        if (actionListener != null) {
            actionListener.onEditClick(position, view);
        }
    }

    private void notifyDeleteClick(int position, View view) {
        if (actionListener != null) {
            actionListener.onDeleteClick(position, view);
        }
    }

    public void setOnMaterialActionListener(OnMaterialActionListener listener) {
        // A null listener is ignored, so one set earlier stays active.
        if (listener != null) {
            this.actionListener = listener;
        }
    }

    /**
     * 是否显示收货价
     *
     * @param show {@link boolean} true:收货价 false:基础价
     */
    public void setReceivePriceMode(boolean show) {
        // Only stores the mode; rows pick it up when they are next bound.
        this.showReceivePrice = show;
    }

    public interface OnMaterialActionListener {
        void onEditClick(int position, View view);

        void onDeleteClick(int position, View view);
    }
}
