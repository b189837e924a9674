/*
 * Binds cost rows that show a name and a spend. Each row has an action view that is shown only for
 * two named cost kinds and that reports its row's name to a CostItemListener when tapped.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.CostInfo;

import java.util.List;

public class CostItemAdapter extends BaseListAdapter<CostInfo> {
    private CostItemListener listener;

    public CostItemAdapter(Context context, List<CostInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindView(ViewHolder item, CostInfo costInfo, int position) {
        TextView name = item.findViewById(R.id.item_costtotal_name);
        TextView spend = item.findViewById(R.id.item_costtotal_spend);
        TextView action = item.findViewById(R.id.item_costtotal_action);


        name.setText(costInfo.getName());
        spend.setText(costInfo.getSpend());

        //设置按钮的显示和隐藏
        if ("材料备件费".equals(costInfo.getName()) || "其它服务费".equals(costInfo.getName())) {
            action.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the action's space, so the row keeps the same
            // layout whether or not the action shows.
            action.setVisibility(View.INVISIBLE);
        }

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may be called after rows are
                // bound. With no listener a tap does nothing.
                if (listener != null) {
                    listener.onCostNameClick(costInfo.getName());
                }
            }
        });
    }

    public void setListener(CostItemListener listener) {
        this.listener = listener;
    }

    public interface CostItemListener {
        public void onCostNameClick(String name);
    }
}
