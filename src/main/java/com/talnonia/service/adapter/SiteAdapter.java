/*
 * Binds each Site to a row with its province and city on one text view and its street address on
 * another.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.Site;

import java.util.List;

public class SiteAdapter extends BaseListAdapter<Site> {
    public SiteAdapter(Context context, List<Site> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindView(ViewHolder item, Site data, int position) {
        TextView location = item.findViewById(R.id.item_site_location_text);
        TextView address = item.findViewById(R.id.item_site_address_text);

        // Province and city are joined by one space, so "A" and "B" display as "A B".
        location.setText(data.getProvince()+" "+data.getCity());
        address.setText(data.getAddress());
    }
}
