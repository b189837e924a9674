/*
 * Shows a list of strings, one per row, in the item_base_dropdown layout. It inflates rows with
 * the inflater from BaseApplication and keeps a ViewHolder in each row view's tag.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 综合一般适配器
 */
public class StringListAdapter extends BaseAdapter {

    private Context context;
    // 基本列表
    private List<String> items = new ArrayList<>();
    private LayoutInflater inflater;

    public StringListAdapter(Context ctx, List<String> list) {
        this.context = ctx;
        this.items = list;
        this.inflater = BaseApplication.getInflater();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;

        // A new row view is inflated only when there is none to reuse; otherwise the stored holder
        // is reused.
        if (convertView == null) {
            // 加载item布局
            view = inflater.inflate(R.layout.item_base_dropdown, null);
            holder = new ViewHolder();
            holder.textView = view.findViewById(R.id.txt_item);
            convertView = view;
            // 将viewHolder存入view
            convertView.setTag(holder);
        } else {
            // 直接从view中获取viewHolder
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(items.get(position));

        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
