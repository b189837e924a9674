/*
 * Fills one list row per ApplyRecordList with an account name, amount, creation time and a
 * colour-coded review state. Taps on the row's detail view are passed by row position to an
 * optional listener. bindView is the hook this subclass supplies to BaseListAdapter, which
 * provides the ViewHolder it reads views from.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.ApplyRecordList;

import java.util.List;

public class ApplyRecordAdapter extends BaseListAdapter<ApplyRecordList> {

	/**
	 * Kept so bindView can resolve colour resources.
	 */
	private Context context;
	public ApplyRecordAdapter(Context context, List<ApplyRecordList> datas, int layoutResId) {
		super(context, datas, layoutResId);
		this.context = context;
	}

	/**
	 * Stays null until setListener is called; detail taps are ignored while it is null.
	 */
	private OnDetailClickListener listener;
	public interface OnDetailClickListener{
		void onDetailClick(int position);
	}
	@Override
	protected void bindView(ViewHolder holder, ApplyRecordList record, final int position) {
		TextView textAccount = (TextView)holder.findViewById(R.id.txt_account);
		TextView textAmount = (TextView)holder.findViewById(R.id.txt_amount);
		TextView textTimeTime = (TextView)holder.findViewById(R.id.txt_time);
		TextView textState = (TextView)holder.findViewById(R.id.txt_state);
		TextView textDetail = (TextView)holder.findViewById(R.id.txt_detail);

		textAccount.setText(record.getAlipayname());
		textAmount.setText(record.getAmountStr());
		textTimeTime.setText(record.getCreatedate());

		// Examine-state codes "0", "1" and "2" share the pending colour and "3" turns green. Any
		// other code leaves the text colour as it was, which on a recycled row may be the previous
		// record's colour.
		String status = record.getExaminestate();
		switch (status){
			case "0":
			case"1":
			case "2":
				textState.setTextColor(ContextCompat.getColor(context, R.color.colorStatePending));
				break;
			case "3":
				textState.setTextColor(Color.GREEN);
				break;
		}
		textState.setText(record.getExaminestateStr());
		// A fresh click listener is attached on every bind, so the captured position always
		// matches the record the recycled row now shows.
		textDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener!=null){
					listener.onDetailClick(position);
				}
			}
		});

	}

	public void setListener(OnDetailClickListener listener) {
		this.listener = listener;
	}
}
