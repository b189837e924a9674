/*
 * Generic ListView adapter that holds a mutable item list, inflates one layout resource per row
 * and hands each row to a subclass's bindView with its item and position. getView creates a row
 * and a ViewHolder only when the ListView offers no recycled view; otherwise it takes the holder
 * stored in the view's tag, so child lookups stay cached per row. addItems and replaceItems change
 * the list and then call notifyDataSetChanged so the attached list redraws.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    private List<T> items;
    private LayoutInflater inflater;
    private int layoutRes;
    private int position;

    /**
     * Caches a row's child views by id, so repeated binds on a recycled row skip the view-tree
     * search.
     */
    public static class ViewHolder { // 自定义控件集合
        private View view;
        private HashMap<Integer, View> viewCache;

        public ViewHolder(View view) {
            this.view = view;
            viewCache = new HashMap<>();
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findViewById(int viewId) {
            View childView;
            // Testing containsKey rather than checking for null means an id that is not found is
            // cached as null after its first lookup.
            if (viewCache.containsKey(viewId)) {
                childView = viewCache.get(viewId);
            } else {
                childView = view.findViewById(viewId);
                viewCache.put(viewId, childView);
            }
            // The cast is unchecked, so a mismatched type only fails at the caller's cast or
            // assignment, with ClassCastException.
            return (T) childView;
        }
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param items   数据
     */
    public BaseListAdapter(Context context, List<T> items, int layoutRes) {
        inflater = LayoutInflater.from(context);
        // A null list is replaced by an empty ArrayList, so getCount and the add and replace
        // methods never meet null. A non-null list is kept by reference, so later changes the
        // caller makes to it show up here.
        if (items == null) this.items = new ArrayList<>();
        else this.items = items;
        this.layoutRes = layoutRes;
    }

    /**
     * 增加新的数据
     */
    public void addItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * 替换原有的数据
     */
    public void replaceItems(List<T> items) {
        if (items != null) {
            // The held list is cleared and refilled rather than reassigned, so the argument must
            // be a different list: passing the held list would empty it before addAll runs. A null
            // argument leaves the data unchanged.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after replaceItems the same id can belong to a different
        // item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 缓存view
        this.position = position;
        if (convertView == null) {
            // attachToRoot false lets the parent's layout params apply while leaving it to the
            // ListView to attach the row; the tag keeps the holder for later reuse.
            convertView = inflater.inflate(layoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // bindView runs on every call, fresh or recycled, so subclasses must set every varying
        // view state in each branch, or a reused row keeps what the previous item left.
        bindView(holder, getItem(position), position);

        return convertView;
    }

    protected abstract void bindView(ViewHolder holder, T obj, int position);


}
