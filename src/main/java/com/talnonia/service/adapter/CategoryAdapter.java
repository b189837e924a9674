/*
 * Lists categories in rows of the item_select_category layout. The row at the selected position
 * gets select_text coloring and the white_16corner background; the other rows get black0 text. The
 * adapter keeps the list it is given, or an empty list for null. It reuses row views through a
 * ViewHolder stored in each view's tag and redraws whenever the selection or the contents change.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 物料类型列表适配器
 */
public class CategoryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    // 物料类型列表
    private List<Category> categories;
    // 选择项
    private Integer selectedPosition;

    public CategoryAdapter(Context ctx, List<Category> list) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(context);

        // A non-null list is kept by reference, so replaceCategories later clears and refills the
        // caller's own list.
        if (list != null) {
            this.categories = list;
        } else {
            this.categories = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Category getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A row is inflated only when there is no view to reuse. Otherwise the holder saved in the
        // tag spares repeated findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_category, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Category category = getItem(position);
        viewHolder.nameView.setText(category.getName());
        viewHolder.nameView.setTag(position);

        // The null check must come first, because unboxing a null Integer for the comparison would
        // throw. With selection 3, only row 3 gets the highlight. Both branches set the color and
        // the background, so a reused view never keeps another row's look.
        if (selectedPosition != null && selectedPosition == position) {
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.select_text));
            viewHolder.layout.setBackground(ContextCompat.getDrawable(context, R.drawable.white_16corner));
        } else {
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.black0));
            viewHolder.layout.setBackground(ContextCompat.getDrawable(context, 2131165512));
        }

        return convertView;
    }

    /**
     * 设置选择位置
     *
     * @param position {@link Integer} 位置
     */
    public void setSelectedPosition(int position) {
        // Any int is accepted without a range check; a value outside the list simply matches no
        // row.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 替换物料类型列表
     *
     * @param list {@link List<Category>}
     */
    public void replaceCategories(List<Category> list) {
        if (list != null) {
            // Clearing before adding replaces the contents. The source is copied first, so passing
            // the adapter's own list keeps its items. A null list leaves the contents
            // unchanged.
            List<Category> source = new ArrayList<>(list);
            this.categories.clear();
            this.categories.addAll(source);
            notifyDataSetChanged();
        }
    }

    static private class ViewHolder {

        LinearLayout layout;

        TextView nameView;

        public ViewHolder(View view) {
            layout = view.findViewById(R.id.item_select_layout);
            nameView = view.findViewById(R.id.item_select_txt);
        }
    }
}
