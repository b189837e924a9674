/*
 * Shows one text per WasteInfo row, picking the brand name, standard name or model name according
 * to the type set through setType.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.WasteInfo;

import java.util.List;

public class WasteInfoAdapter extends BaseListAdapter<WasteInfo> {
    private String type;

    public WasteInfoAdapter(Context context, List<WasteInfo> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, WasteInfo item, int position) {
        TextView name = (TextView) holder.findViewById(R.id.list_item_tab_text);

        // setType must be called before the first bind, because a switch on a null String throws
        // NullPointerException. A type other than the three listed leaves the text unchanged.
        switch (this.type) {
            case "brand":
                name.setText(item.getName());
                break;
            case "standard":
                name.setText(item.getStandard_name());
                break;
            case "model":
                name.setText(item.getModel_name());
                break;
            default:
                break;
        }
    }

    public void setType(String type) {
        this.type = type;
    }
}
