/*
 * Binds each SpecialService to a row with its material name, its number passed through
 * StringUtil.cutOutNum, and its sum parsed as a double and passed through
 * StringUtil.filtrationDoubleNum.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.SpecialService;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

public class SpecialServiceAdapter extends BaseListAdapter<SpecialService> {

    public SpecialServiceAdapter(Context context, List<SpecialService> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindView(ViewHolder item, SpecialService data, int position) {

        // The three views are looked up by the item_costitem ids, so the layout given to the
        // constructor needs those views.
        TextView nameText =  item.findViewById(R.id.item_costitem_name);
        TextView numberText = item.findViewById(R.id.item_costitem_number);
        TextView sumText = item.findViewById(R.id.item_costitem_sum);

        nameText.setText(data.getMaterialname());
        numberText.setText(StringUtil.cutOutNum(data.getNumber()));
        // An empty sum clears sumText, so a recycled row shows no previous sum. A
        // non-numeric sum makes Double.valueOf throw.
        if(!StringUtil.isEmpty(data.getSum())) {
            sumText.setText(StringUtil.filtrationDoubleNum(Double.valueOf(data.getSum())));
        } else {
            sumText.setText("");
        }
    }
}
