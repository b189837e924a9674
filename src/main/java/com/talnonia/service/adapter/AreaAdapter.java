/*
 * Shows one name per AreaInfo row, choosing the province, city or district field by the level
 * label given at construction. It can optionally style the first row differently from the rest.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.AreaInfo;

import java.util.List;

public class AreaAdapter extends BaseListAdapter<AreaInfo> {

	private String type;

	private Context context;

	private boolean highlightFirst;
	public AreaAdapter(Context context, List<AreaInfo> datas,String type, boolean highlightFirst, int layoutResId) {
		super(context, datas, layoutResId);
		this.context = context;
		this.type = type;
		this.highlightFirst = highlightFirst;
	}

	@Override
	protected void bindView(BaseListAdapter.ViewHolder holder, AreaInfo areaInfo, int position) {
		TextView nameView = (TextView)holder.findViewById(R.id.txt_name);

		// When highlighting is on, both branches set background and text colour, so a recycled row
		// never keeps the first row's style; when it is off, the layout's own styling is left
		// untouched.
		if (highlightFirst){
			if (position==0){
				nameView.setBackground(ContextCompat.getDrawable(context,R.drawable.dashed_border200));
				nameView.setTextColor(ContextCompat.getColor(context,R.color.textTitlePrimary));
			}else {
				nameView.setBackground(ContextCompat.getDrawable(context,R.drawable.dashed_border100));
				nameView.setTextColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
			}
		}
		// type must be exactly the province "省", city "市" or district/county "区/县" label; any
		// other value leaves the name text as it was.
		switch (type){
			case "省":
				nameView.setText(areaInfo.getProvice());
				break;
			case "市":
				nameView.setText(areaInfo.getCity());
				break;
			case "区/县":
				nameView.setText(areaInfo.getArea());
				break;
		}
	}

}
