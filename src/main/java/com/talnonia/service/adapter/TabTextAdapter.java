/*
 * Shows tab labels, coloring the label at selectedPosition with the selected-tab color and all
 * others with the normal color.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talnonia.service.R;

import java.util.List;

/**
 * Tab Adapter
 *
 */

public class TabTextAdapter extends BaseListAdapter<String> {
    private Context context;
    /**
     * Starts at 0, so the first tab is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition; // 当前选中的项

    public TabTextAdapter(Context context, List<String> items, int layoutId) {
        super(context, items, layoutId);
        this.context = context;
    }

    @Override
    protected void bindView(ViewHolder holder, String item, int position) {
        TextView textView = (TextView) holder.findViewById(R.id.name);
        textView.setText(item);
        // The label text is also stored as the view's tag, so it can be read back from the view
        // later.
        textView.setTag(item);
        if (selectedPosition == position) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_tab_text_selected));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_tab_text));
        }
    }


    /**
     * Redraws at once so the highlight moves. There is no bounds check, so a position past the end
     * highlights nothing.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


}
