/*
 * Lists plain strings and draws the one at the selected position in the main colour and all the
 * others in a dark grey. setSelectedPosition stores the index and requests a redraw, and getView
 * compares each row against that index while binding.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

import java.util.List;

public class TextSelectAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> items;
    /**
     * The field is an Integer so that null can mean no row is selected, which is its state until
     * setSelectedPosition is first called.
     */
    private Integer selectedPosition;

    public TextSelectAdapter(Context context, List<String> items){
        this.context = context;
        this.items = items;
        this.inflater = BaseApplication.getInflater();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Redrawing the rows is what recolours both the old and the new selection.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null. getItem and getItemId return placeholders, so positions are
        // the only handle on rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_text, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_select_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(items.get(position));
        // The text view carries its current position as a tag, so code holding only the view can
        // recover which string it shows.
        holder.nameView.setTag(position);
        // The colour is set in both branches, so a recycled row cannot keep the highlight from a
        // different position.
        if(selectedPosition != null && selectedPosition == position){
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        }else {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
    }
}
