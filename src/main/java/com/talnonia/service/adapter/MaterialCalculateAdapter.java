/*
 * Shows OrderMaterial entries as rows with name, standard, unit price, quantity and a price ×
 * quantity line total. Rows are inflated from list_item_material and recycled through the holder
 * stored as the view tag.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.adapter.holder.DetailViewHolder;
import com.talnonia.service.model.Material;
import com.talnonia.service.model.OrderMaterial;
import com.talnonia.service.utils.ArithUtil;
import com.talnonia.service.utils.BCL;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists an order's materials. It reuses the DetailViewHolder row holder, but its slots carry other
 * meanings: the price slot holds the name, the title slot the standard, the count slot the unit
 * price, the status slot the line total, and the date slot the quantity.
 */
public class MaterialCalculateAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> labels; //标签
    private int selectedIndex = 0;
    /**
     * The constructor swaps this for the caller's list, which getCount and getView then read
     * directly.
     */
    private List<OrderMaterial> list = new ArrayList<>();

    public MaterialCalculateAdapter(Context context, List<OrderMaterial> list) {
        super();
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        labels = new ArrayList<>();
        BCL.e("MaterialCalculateAdapter_list===="+new Gson().toJson(list));
    }


    public int getCount() {

        return list.size();
    }

    public Object getItem(int position) {

        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder;
        // A new row is inflated only when no recycled view is given. Otherwise the holder kept in
        // the view's tag is reused, which avoids repeating the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_material, null);
            holder = new DetailViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }
        OrderMaterial orderMaterial =  list.get(position);
        Material ordermaterial = orderMaterial.getMaterial();
        if(ordermaterial!=null) {
            holder.getPriceText().setText(ordermaterial.getName());
            holder.getTitleText().setText(ordermaterial.getStandard());
           // A null price clears both the price and total slots, so a recycled row never shows
           // another material's amounts.
           if(ordermaterial.getPrice()!=null) {
               holder.getCountText().setText(ordermaterial.getPrice().doubleValue() + "");
           }else{
               holder.getCountText().setText("");
           }
           if(ordermaterial.getPrice()!=null) {
               // The quantity is turned into a string and parsed as a double before it is
               // multiplied by the price. For example, price 12.5 and count 3 give 37.5.
               double dou = ArithUtil.mul(ordermaterial.getPrice(),Double.parseDouble(orderMaterial.getCount()+""));
               BigDecimal g3 = new BigDecimal(dou);
               // The pattern gives exactly two decimals, at least one integer digit and no
               // grouping. 37.5 shows as "37.50", and 0.125 shows as "0.12" under DecimalFormat's
               // default half-even rounding.
               DecimalFormat format = new DecimalFormat("###############0.00");
               holder.getStatusText().setText(format.format(g3));
           }else{
               holder.getStatusText().setText("");
           }
        }
        holder.getDateText().setText(orderMaterial.getCount()+"");

        return convertView;
    }
}
