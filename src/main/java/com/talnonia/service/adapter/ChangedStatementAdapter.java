/*
 * Binds changed items into rows. Each row shows a selected or normal checkbox image from the
 * item's select flag, and the item's name followed by a fixed note that the service is free and
 * needs no platform settlement fee.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.ChangedStatement;

import java.util.List;

/**
 * description: 变更项列表适配器
 */
public class ChangedStatementAdapter extends BaseListAdapter<ChangedStatement> {

    public ChangedStatementAdapter(Context ctx, List<ChangedStatement> list, int layoutId) {
        super(ctx, list, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, ChangedStatement item, int position) {
        // 变更项选项图标
        ImageView imgChanged = holder.findViewById(R.id.img_changed);
        // 变更项名称
        TextView txtChanged = holder.findViewById(R.id.txt_changed);

        // Both branches set an image, so a reused row never keeps another item's checkbox state.
        if (item.isSelect()) {
            imgChanged.setImageResource(R.mipmap.ic_checkbox_selected);
        } else {
            imgChanged.setImageResource(R.mipmap.ic_checkbox_normal);
        }

        txtChanged.setText(item.getFinishservername() + "(免费服务，无需平台结算费用)");
    }
}
