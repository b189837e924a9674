/*
 * Supplies rows for a list widget from a list of MaterialParticulars. getView inflates
 * list_item_material only when no recycled row is given and keeps an ItemViewHolder in that row's
 * tag. The list passed in is kept by reference, with null replaced by an empty list, so getCount,
 * getItem and getView all read the caller's list.
 */
package com.talnonia.service.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnonia.service.R;
import com.talnonia.service.model.MaterialParticulars;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能介绍：物料列表适配器
 */

public class MaterialAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private List<MaterialParticulars> items;
    public MaterialAdapter(Context context, List<MaterialParticulars> items)
    {
        inflater = LayoutInflater.from(context);
        // Null becomes an empty list, so items is set in every case; getItem still throws for a
        // position outside 0 to size minus 1.
        if (items != null)
        {
            this.items = items;
        }
        else
        {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public MaterialParticulars getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is the position itself, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ItemViewHolder viewHolder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.list_item_material, parent, false);
            viewHolder = new ItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            // A recycled row already carries the holder that was stored in its tag when it was
            // inflated.
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        return convertView;
    }

    private class ItemViewHolder
    {
        private View rootView;
        private Map<Integer,View> views;
        public  ItemViewHolder(View rootView)
        {
            this.rootView=rootView;
            views=new HashMap<>();
        }
    }
}
