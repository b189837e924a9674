/*
 * Shows materials with a price line and a count, and forwards count and remove taps by position to
 * an OnStuffCountListener. The price line depends on the settings passed to setCalculation. With
 * calculation off, or with discount type "0", it is the public price per unit. Otherwise it is the
 * discount rate itself or a discounted price difference.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.Stuff;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

public class StuffAdapter extends BaseListAdapter<Stuff> {

	private boolean calculationEnabled;
	private OnStuffCountListener listener;
	private String discountType;
	private String priceType;
	private String discountRate;

	public StuffAdapter(Context context, List<Stuff> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override protected void bindView(ViewHolder holder, Stuff stuff, final int position) {
        // 绑定数据

        final TextView nameView = (TextView) holder.findViewById(R.id.txt_stuff_name);
        TextView priceView = (TextView) holder.findViewById(R.id.txt_stuff_price);
        final TextView countView = (TextView) holder.findViewById(R.id.txt_stuff_count);
        TextView decreaseView = (TextView) holder.findViewById(R.id.img_remove);

        nameView.setText(stuff.getMaterial_name());
        // When price type is "0", the rate is shown per unit, for example "0.8/kg". Any other
        // price type shows (public price − receive price) × rate: public 10, receive 2 and rate
        // 0.5 give 4 per unit before filtrationDoubleNum formats it. An empty rate leaves the
        // price text unchanged.
        if (calculationEnabled&&!"0".equals(discountType)){
        	if (!StringUtil.isEmpty(discountRate)){
        		if ("0".equals(priceType)){
					priceView.setText(discountRate+"/"+stuff.getMeasure_unit());
				}else {
        			String receive_price ;
        			// A missing receive price counts as 0.
        			if (StringUtil.isEmpty(stuff.getReceive_price())){
        				receive_price = "0";
					}else {
        				receive_price = stuff.getReceive_price();
					}
					priceView.setText(StringUtil
							.filtrationDoubleNum((stuff.getPublic_price()-Double.valueOf(receive_price))*Double.valueOf(discountRate))+"/"+stuff.getMeasure_unit());
				}
			}
		}else {
			priceView.setText(stuff.getPublic_price()+"/"+stuff.getMeasure_unit());
		}
        // An empty count is written back to the Stuff item as "0", so binding changes the model
        // itself.
        if (StringUtil.isEmpty(stuff.getCount())){
        	stuff.setCount("0");
		}
        countView.setText(stuff.getCount());

        // Tap listeners capture this bind's position; taps before setListener do nothing.
        countView.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		if (listener != null){
					listener.onCountClick(position);
				}
        	}
        });

        decreaseView.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		if (listener != null){
        			listener.onDecreaseClick(position);
				}
        	}
        });
    }

    public interface OnStuffCountListener{
        void onCountClick(int position);
        void onDecreaseClick(int position);
	}

	public void setListener(OnStuffCountListener listener) {
		this.listener = listener;
	}

	/**
	 * The new settings apply only to rows bound afterwards, because this method does not redraw
	 * the list.
	 */
	public void setCalculation(boolean calculationEnabled
			, String discountType
			, String priceType
			, String discountRate) {
		this.calculationEnabled = calculationEnabled;
    	this.discountType = discountType;
    	this.priceType = priceType;
    	this.discountRate = discountRate;
	}

}
