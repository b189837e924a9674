/*
 * Lists order products, each row showing category, service, setup price and count, using a holder
 * that keeps the four text views found once when the row is inflated. The constructor keeps the
 * given list by reference, logs it as JSON through BCL, and takes its inflater from
 * BaseApplication.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.OrderProduct;
import com.talnonia.service.utils.BCL;

import java.util.ArrayList;
import java.util.List;

public class OrderProductAdapter extends BaseAdapter {

    private Context context;
    private List<OrderProduct> orders = new ArrayList<>();
    private LayoutInflater inflater;

    public OrderProductAdapter(Context context, List<OrderProduct> list) {
        this.context = context;
        orders = list;
        BCL.e("OrderDetailProductListAdapter_list==="+new Gson().toJson(list));
        inflater = BaseApplication.getInflater();
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            // With a null parent, the layout params from the row's XML root are not applied, so
            // the ListView gives the row its defaults.
            convertView = inflater.inflate(R.layout.item_od_product, null);
            viewHolder = new ViewHolder();
            // Lookups happen only for a fresh row. A recycled row reuses the references stored in
            // its tag.
            viewHolder.categoryView = (TextView)convertView.findViewById(R.id.tv_category);
            viewHolder.serviceView = (TextView)convertView.findViewById(R.id.tv_service);
            viewHolder.priceView = (TextView)convertView.findViewById(2131232428);
            viewHolder.countView = (TextView)convertView.findViewById(R.id.tv_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Each call reads the product straight from the held list at this position.
        OrderProduct op = orders.get(position);
        viewHolder.categoryView.setText(op.getProduct().getCategory());
        viewHolder.serviceView.setText(op.getProduct().getService());
        // The double value is appended after the yuan sign, so 50 shows as "￥50.0".
        viewHolder.priceView.setText("￥" + op.getProduct().getSetupPrice().doubleValue());
        // The count follows a capital X, so 3 reads "X3".
        viewHolder.countView.setText("X" + op.getCount());

        return convertView;
    }

    /**
     * Holds direct references instead of an id map, filled once per inflated row.
     */
    class ViewHolder {
        TextView categoryView;
        TextView serviceView;
        TextView priceView;
        TextView countView;
    }
}
