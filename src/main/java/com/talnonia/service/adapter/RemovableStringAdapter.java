/*
 * Lists strings with a delete icon on each row that removes that entry in place. setEditable
 * controls whether the icons show, and a change takes effect on the next bind.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonia.service.R;

import java.util.List;

/**
 * 服务范围Adapter
 *
 */

public class RemovableStringAdapter extends BaseListAdapter<String> {
    /**
     * Holds the same list reference the caller passed to the constructor, so deletions change the
     * caller's list.
     */
    private List<String> items2;
    private boolean editable;

    public RemovableStringAdapter(Context context, List<String> items, int layoutId) {
        super(context, items, layoutId);
        items2 = items;
    }

    @Override
    protected void bindView(ViewHolder holder, String item, final int position) {
        TextView name = (TextView) holder.findViewById(R.id.scope);
        ImageView delete = (ImageView) holder.findViewById(R.id.scope_delete);

        name.setText(item);
        if (editable) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
        // The listener is attached even while the icon is hidden. It removes the entry at the
        // position captured at bind time and then redraws the list.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items2.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
