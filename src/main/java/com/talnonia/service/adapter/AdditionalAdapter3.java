/*
 * Binds each Additional item into a row with its name, count and price, and passes taps on the
 * row's set-number view to a listener as the row's position. The price depends on display values
 * held in fields and read on every bind, so setDisplayParams should be called before the list is
 * drawn or refreshed. If enabled is false or the pricing type is "0", the item's own fee is shown.
 * Otherwise, when a factor is given, the row shows either that factor ("0" unit type) or the fee
 * multiplied by the factor.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.Additional;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

public class AdditionalAdapter3 extends BaseListAdapter<Additional> {
    private boolean enabled;
    private String pricingType;
    private String unitType;
    private String factor;
    private OnSetNumClickListener numClickListener;

    public void setDisplayParams(boolean enabled, String pricingType, String unitType, String factor) {
        this.enabled = enabled;
        this.pricingType = pricingType;
        this.unitType = unitType;
        this.factor = factor;
    }

    public void setNumClickListener(OnSetNumClickListener numClickListener) {
        this.numClickListener = numClickListener;
    }

    public AdditionalAdapter3(Context context, List<Additional> list, int layoutRes) {
        super(context, list, layoutRes);
    }

    @Override
    protected void bindView(ViewHolder viewHolder, Additional additional, int position) {
        TextView nameView = (TextView) viewHolder.findViewById(R.id.txt_name);
        TextView priceView = (TextView) viewHolder.findViewById(R.id.txt_price);
        TextView numberView = (TextView) viewHolder.findViewById(R.id.txt_num);
        TextView setNumView = (TextView) viewHolder.findViewById(R.id.txt_set_num);

        nameView.setText(additional.getName());
        numberView.setText(additional.getCount() + "");
        // Example: enabled true, pricingType "1", unitType "1", factor "1.5" and fee 20 gives 20 *
        // 1.5 = 30, formatted by filtrationDoubleNum. The factor must parse as a double, or
        // Double.valueOf throws NumberFormatException.
        if(!enabled || "0".equals(pricingType)){
            priceView.setText(additional.getFee() + "");
        }else {
            // With an empty factor in this branch, the price text is not set at all.
            if(!StringUtil.isEmpty(factor)){
                if("0".equals(unitType)){
                    priceView.setText(factor);
                }else {
                    priceView.setText(StringUtil.filtrationDoubleNum(additional.getFee() * Double.valueOf(factor)));
                }
            }
        }
        // The listener is looked up on each tap, so one set after binding still receives clicks.
        // While it is null, taps do nothing.
        setNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(numClickListener != null){
                    numClickListener.onSetNumClick(position);
                }
            }
        });
    }

    /**
     * The host implements this to react to a set-number tap at the given list position.
     */
    public interface OnSetNumClickListener{
        void onSetNumClick(int position);
    }
}
