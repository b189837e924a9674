/*
 * Lists MaterialDetail rows with a name, a formatted unit price, a count prefixed with "×" and a
 * sum, using a holder that caches child views by id. The adapter keeps one working list: the
 * caller's list when given, otherwise a new empty one. addDetails appends to it and setDetails
 * replaces its contents, each followed by a redraw.
 */
package com.talnonia.service.adapter;

import android.annotation.SuppressLint;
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

public class MaterialDetailAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;

	private List<MaterialDetail> details;

	public MaterialDetailAdapter2(Context context, List<MaterialDetail> details) {
		this.inflater = LayoutInflater.from(context);
		// A given list is used directly, so addDetails and setDetails also change the caller's
		// list; null becomes an empty list that both methods can modify.
		if (details != null) {
			this.details = details;
		} else {
			this.details = new ArrayList<MaterialDetail>();
		}
	}

	/**
	 * A null argument is ignored and nothing is redrawn.
	 */
	public void addDetails(List<MaterialDetail> details) {
		if (details != null) {
			this.details.addAll(details);
			notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return details != null ? details.size() : 0;
	}

	@Override
	public MaterialDetail getItem(int position) {
		return details.get(position);
	}

	public void setDetails(List<MaterialDetail> details){
		if (details!=null){
			// Copying before clear() means that passing the adapter's own list does not empty the
			// source before addAll reads it.
			List<MaterialDetail> copy = new ArrayList<MaterialDetail>(details);
			this.details.clear();
			this.details.addAll(copy);
			notifyDataSetChanged();
		}
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MaterialDetailHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_purchase_detail2,
					parent, false);
			holder = new MaterialDetailHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MaterialDetailHolder) convertView.getTag();
		}

		TextView detail_name = (TextView) holder.findView(R.id.txt_material_detail_name);
		TextView detail_standard = (TextView) holder.findView(R.id.txt_detail_standard);
		TextView detail_price = (TextView) holder.findView(R.id.txt_material_detail_price);
		TextView detail_count = (TextView) holder.findView(R.id.txt_material_detail_count);
		TextView detail_total = (TextView) holder.findView(R.id.txt_detail_total);
		detail_name.setText(getItem(position).getMaterialname());
		String price = getItem(position).getUnitPrice();
		// An empty unit price clears the price text; any other value must parse as a
		// double.
		if (!StringUtil.isEmpty(price)){
			detail_price.setText(StringUtil.filtrationDoubleNum(Double.valueOf(price)));
		} else {
			detail_price.setText("");
		}
		detail_count.setText("×"+StringUtil.cutOutNum(getItem(position).getNumber()));
		// An empty sum clears the total text; otherwise its string value is shown.
		if (!StringUtil.isEmpty(getItem(position).getSum())){
			detail_total.setText(String.valueOf(getItem(position).getSum()));
		} else {
			detail_total.setText("");
		}
		return convertView;
	}
	/**
	 * Each id is looked up with findViewById only on its first request and then served from the
	 * map; a null result is cached too.
	 */
	private class MaterialDetailHolder{

		private View rootView;

		private Map<Integer, View> viewCache;

		public MaterialDetailHolder(View rootView) {
			this.rootView = rootView;
			this.viewCache = new HashMap<Integer, View>();
		}

		/**
		 * Suppresses the lint advice to use a SparseArray for the Integer-keyed map.
		 */
		@SuppressLint("UseSparseArrays")
		public View findView(int resourceId) {
			View childView;

			if (viewCache.containsKey(resourceId)) {
				childView = viewCache.get(resourceId);
			} else {
				childView = rootView.findViewById(resourceId);
				viewCache.put(resourceId, childView);
			}

			return childView;
		}
	}
}
