/*
 * Renders each BillDetail as a title, a signed and coloured amount and a creation time in a
 * BaseListAdapter row.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.BillDetail;

import java.util.List;

public class BillDetailAdapter extends BaseListAdapter<BillDetail> {

	private Context context;
	public BillDetailAdapter(Context context, List<BillDetail> datas, int layoutResId) {
		super(context, datas, layoutResId);
        this.context = context;
	}

	@Override
	protected void bindView(BaseListAdapter.ViewHolder holder, BillDetail detail, final int position) {
		TextView titleText = (TextView)holder.findViewById(R.id.txt_title);
		TextView amountText = (TextView)holder.findViewById(R.id.txt_bill_amount);
		TextView timeText = (TextView)holder.findViewById(R.id.txt_bill_time);

		String transFlag = detail.getTransFlag();
		titleText.setText(detail.getTranstypeStr());
		// Flag "1" shows the amount with a "+" in the price red colour, so an amount string
		// "12.50" reads "+12.50"; flag "2" shows "-12.50" in green. Any other flag leaves the
		// amount text and colour from the view's previous binding.
		switch (transFlag){
			case "1":
				amountText.setTextColor(ContextCompat.getColor(context,R.color.price_red));
				amountText.setText("+"+detail.getAmountStr());
				break;
			case "2":
				amountText.setTextColor(Color.GREEN);
				amountText.setText("-"+detail.getAmountStr());
				break;
		}

		timeText.setText(detail.getCreatedate());
	}
}
