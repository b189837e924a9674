/*
 * Stand-alone BaseAdapter that lists material lines, each with a name, unit price, quantity and
 * line total, inflated from one fixed row layout. getView takes the holder from a recycled row's
 * tag, or creates one, and its per-row map caches child lookups before the views are filled from
 * the item at that position. addMaterials appends to the held list and notifies the ListView.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.MaterialDetail;
import com.talnonia.service.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialDetailAdapter extends BaseAdapter {

    private List<MaterialDetail> materials;
    private LayoutInflater inflater;
    public MaterialDetailAdapter(Context context, List<MaterialDetail> list) {
        inflater = LayoutInflater.from(context);
        // A non-null list is kept by reference, so the caller and the adapter share later changes.
        // Null becomes an empty list.
        if (list != null) {
            materials = list;
        } else {
            materials = new ArrayList<>();
        }
    }

    /**
     * 新增数据
     */
    public void addMaterials(List<MaterialDetail> list) {
        if (list != null) {
            // Null input is ignored, and nothing is redrawn in that case.
            materials.addAll(list);
            notifyDataSetChanged();
        }
    }


    @Override
    public MaterialDetail getItem(int position) {
        return materials.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        if (materials != null) {
            return materials.size();
        } else {
            return 0;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when the ListView has none to recycle. The holder rides in
        // the view's tag so later calls reuse its cache.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_material_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TextView tvName = (TextView)holder.findViewById(2131231399);
        TextView tvUnit = (TextView)holder.findViewById(R.id.tv_unit);
        TextView tvPrice = (TextView)holder.findViewById(2131231401);
        TextView tvNum = (TextView)holder.findViewById(R.id.tv_num);
        TextView tvTotal = (TextView)holder.findViewById(2131231398);

        tvName.setText(getItem(position).getMaterialname());
        String unitPrice = getItem(position).getUnitPrice();
        // Non-numeric text makes Double.valueOf throw NumberFormatException. An empty price clears
        // the view.
        if (!StringUtil.isEmpty(unitPrice)) {
            // The text is parsed to a double and then reformatted by StringUtil before display, so
            // the view shows the helper's formatting rather than the raw string.
            tvPrice.setText(StringUtil.filtrationDoubleNum(Double.valueOf(unitPrice)));
        } else {
            tvPrice.setText("");
        }
        // Whatever StringUtil.cutOutNum returns for the raw number is shown after a multiplication
        // sign. For example, a result of "3" displays as "×3".
        tvNum.setText("×" + StringUtil.cutOutNum(getItem(position).getNumber()));
        // An empty sum likewise clears the total.
        if (!StringUtil.isEmpty(getItem(position).getSum())) {
            // The sum is shown as stored, without the reformatting the price gets.
            tvTotal.setText(String.valueOf(getItem(position).getSum()));
        } else {
            tvTotal.setText("");
        }
        return convertView;
    }

    /**
     * Uses the same id-keyed caching as BaseListAdapter.ViewHolder, but returns a plain View, so
     * callers cast the result. An id that is not found is cached as null.
     */
    private class ViewHolder {
        private View view;
        private Map<Integer, View> viewCache;

        public ViewHolder(View view) {
            this.view = view;
            viewCache = new HashMap<>();
        }

        public View findViewById(int viewId) {
            View childView;
            if (viewCache.containsKey(viewId)) {
                childView = viewCache.get(viewId);
            } else {
                childView = view.findViewById(viewId);
                viewCache.put(viewId, childView);
            }
            return childView;
        }
    }
}
