/*
 * Binds each PurchaseDetail's material name, purchase price and purchase count as text in a
 * BaseListAdapter row, with no formatting or click handling.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.PurchaseDetail;

import java.util.List;

public class PurchaseDetailAdapter extends BaseListAdapter<PurchaseDetail> {
	public PurchaseDetailAdapter(Context context, List<PurchaseDetail> datas, int layoutResId) {
		super(context, datas, layoutResId);
	}

	@Override
	protected void bindView(BaseListAdapter.ViewHolder holder, PurchaseDetail detail, final int position) {
		TextView nameView = (TextView)holder.findViewById(R.id.txt_detail_name);
		TextView priceView = (TextView)holder.findViewById(R.id.txt_detail_price);
		TextView countView = (TextView)holder.findViewById(R.id.txt_detail_count);

		nameView.setText(detail.getMaterial_name());
		priceView.setText(detail.getPurchase_price());
		countView.setText(detail.getPurchase_count());
	}
}
