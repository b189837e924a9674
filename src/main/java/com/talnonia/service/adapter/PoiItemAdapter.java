/*
 * Lists AMap PoiItem results in a ListView, showing each item's title and an address built from
 * the city name, getAdName and the snippet. addItems appends items and setItems replaces them;
 * both ignore null and then refresh. Rows are reused through a PoiViewHolder kept in the view tag.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class PoiItemAdapter extends BaseAdapter {
    List<PoiItem> poiItems = new ArrayList<PoiItem>();
    @SuppressWarnings("unused")
    private Context context;
    private LayoutInflater inflater;

    public PoiItemAdapter(Context context, List<PoiItem> poiItems) {
        this.context = context;

        inflater = BaseApplication.getInflater();
        // Keeps the caller's list when one is given, so addItems and setItems also change that
        // list.
        if (null != poiItems) {
            this.poiItems = poiItems;
        } else {
            this.poiItems = new ArrayList<>();
        }
    }

    public void addItems(List<PoiItem> tips) {
        if (tips != null) {
            poiItems.addAll(tips);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<PoiItem> tips) {
        if (tips != null) {
            poiItems.clear();
            poiItems.addAll(tips);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return poiItems == null ? 0 : poiItems.size();
    }

    @Override
    public Object getItem(int position) {
        return poiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_poi_item, null);
            holder = new PoiViewHolder();
            holder.addressView = (TextView) convertView.findViewById(R.id.address);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (PoiViewHolder) convertView.getTag();
        }
        PoiItem tip = (PoiItem) getItem(position);
        // Tags the address view with its row position. Text colour and title visibility are reset
        // on every bind because the row may be recycled.
        holder.addressView.setTag(position);
        holder.addressView.setTextColor(Color.parseColor("#333333"));
        holder.titleView.setVisibility(View.VISIBLE);
        holder.titleView.setText(tip.getTitle());

        // The snippet is left out when it equals getAdName, to avoid repeating it. City "A",
        // getAdName "B" and snippet "B" give "AB", while snippet "C" gives "ABC".
        if (tip.getSnippet().equals(tip.getAdName())) {
            holder.addressView.setText(tip.getCityName() + tip.getAdName());
        } else {
            holder.addressView.setText(tip.getCityName() + tip.getAdName() + tip.getSnippet());
        }

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    private static class PoiViewHolder {
        TextView titleView;
        TextView addressView;
    }
}
