/*
 * Shows a list of user materials as one item_montage_summary row per entry, reading each entry's
 * name, category, standard, price and count into a recycled SummaryViewHolder. The list passed in
 * is kept by reference and is the only source for the row count and the row contents.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnonia.service.R;
import com.talnonia.service.adapter.holder.SummaryViewHolder;
import com.talnonia.service.model.GetUserMaterialUserMaterialList;

import java.util.List;

public class MaterialListAdapter  extends BaseAdapter {
    private Context context;

    private List<GetUserMaterialUserMaterialList> materials;

    private LayoutInflater inflater;

    public MaterialListAdapter(Context context ,List<GetUserMaterialUserMaterialList> materials){
        this.context = context;
        this.materials =materials;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return materials.size();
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
        SummaryViewHolder holder ;
        if (convertView == null){
            // With a null root, the layout attributes on the row layout's own root are not applied
            // when it is inflated.
            convertView = inflater.inflate(R.layout.item_montage_summary,null);
            holder =new SummaryViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (SummaryViewHolder)convertView.getTag();
        }

        GetUserMaterialUserMaterialList item = materials.get(position);
        holder.getNumberText().setText(item.getMaterial().getName());
        holder.getTitleText().setText(item.getMaterial().getCategory());
        holder.getPriceText().setText(item.getMaterial().getStandard());
        // The price is cut to its integer part with intValue, so 12.9 shows as "12"; the
        // empty-string prefix turns the number into text, which matters because setText with an
        // int would be read as a resource id.
        holder.getRemarkText().setText(""+item.getMaterial().getPrice().intValue());
        // The count is turned into text the same way, for the same resource-id reason.
        holder.getDateText().setText(""+item.getCount());
        return convertView;
    }
}
