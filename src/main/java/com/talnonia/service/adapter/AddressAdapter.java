/*
 * Lists route addresses in a ListView. The first row is labelled as the start, the last row as the
 * end, and every row between them as a waypoint. Each row shows the county followed by the detail
 * text. Views are reused through an AddressViewHolder stored as the row's tag, and rows read
 * straight from the list given to the constructor.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.Address;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;
    private List<Address> addresses = new ArrayList<>();

    public AddressAdapter(Context context, List<Address> addresses) {
        this.context = context;
        // Replaces the empty default with the caller's own list, so later changes to that list
        // appear after a refresh.
        this.addresses = addresses;
        inflater = BaseApplication.getInflater();
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        AddressViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder saved
        // in the tag avoids repeating the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_receipt, null);
            holder = new AddressViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.addressText = (TextView) convertView.findViewById(R.id.receipt_address);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        Address address = addresses.get(position);
        // Position 0 is tested first, so a list with one address shows only the start label. Icon
        // visibility is set in every branch because a recycled row may still carry the state of
        // its previous row.
        if (position == 0) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.icon_grab_start);
            holder.addressText.setText("起：" + address.getCounty() + address.getDetail());
        } else if (position == addresses.size() - 1){
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.icon_grab_end);
            holder.addressText.setText("终：" + address.getCounty() + address.getDetail());
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.addressText.setText("途 经：" + address.getCounty() + address.getDetail());
        }

        return convertView;
    }

    /**
     * Caches one row's views and is attached to that row with setTag.
     */
    class AddressViewHolder {
        ImageView icon;
        TextView addressText;
    }
}
