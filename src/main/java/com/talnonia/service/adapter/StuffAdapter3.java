/*
 * Binds each Stuff item into a row showing its material name, a price per measure unit and a count
 * with that unit, and reports set-number taps by position. The pricing mirrors the additional-item
 * adapter, reading fields that setDisplayParams must set before binding. The difference is that
 * the non-"0" unit type prices the gap between the public and receive prices, scaled by the
 * factor. Binding also writes a default count of "0" back into empty items.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.Stuff;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

public class StuffAdapter3 extends BaseListAdapter<Stuff> {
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

    public StuffAdapter3(Context context, List<Stuff> list, int layoutRes) {
        super(context, list, layoutRes);
    }

    @Override
    protected void bindView(ViewHolder viewHolder, Stuff stuff, int position) {
        TextView nameView = (TextView) viewHolder.findViewById(R.id.txt_name);
        TextView priceView = (TextView) viewHolder.findViewById(R.id.txt_price);
        TextView numberView = (TextView) viewHolder.findViewById(R.id.txt_num);
        TextView setNumView = (TextView) viewHolder.findViewById(R.id.txt_set_num);

        nameView.setText(stuff.getMaterial_name());
        // With display disabled or pricing type "0", the public price is shown, for example
        // "50.0/kg" for a double price.
        if(!enabled || "0".equals(pricingType)){
            priceView.setText(stuff.getPublic_price() + "/" + stuff.getMeasure_unit());
        }else {
            if(!StringUtil.isEmpty(factor)){
                if("0".equals(unitType)){
                    priceView.setText(factor + "/" + stuff.getMeasure_unit());
                }else {
                    // An empty receive price counts as 0. Example: public price 50, receive price
                    // "20", factor "0.8" gives (50 - 20) * 0.8 = 24 before formatting. A
                    // non-numeric receive price or factor makes Double.valueOf throw.
                    String receivePrice = StringUtil.isEmpty(stuff.getReceive_price()) ? "0" : stuff.getReceive_price();
                    priceView.setText(StringUtil.filtrationDoubleNum((stuff.getPublic_price() - Double.valueOf(receivePrice)) * Double.valueOf(factor)) + "/" + stuff.getMeasure_unit());
                }
            }
        }
        // This changes the model object itself, so after this any later reader of the item sees
        // "0" rather than an empty count.
        if(StringUtil.isEmpty(stuff.getCount())){
            stuff.setCount("0");
        }
        numberView.setText(stuff.getCount() + stuff.getMeasure_unit());

        // The listener field is read at tap time, and taps are ignored while it is null.
        setNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(numClickListener != null){
                    numClickListener.onSetNumClick(position);
                }
            }
        });
    }

    public interface OnSetNumClickListener{
        void onSetNumClick(int position);
    }
}
