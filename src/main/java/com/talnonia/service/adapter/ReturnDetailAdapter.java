/*
 * Fills a return-detail row with the material name, the return price and a return number formatted
 * by StringUtil.cutOutNum. The base list adapter supplies the holder and calls bindView once for
 * each visible item.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.ReturnDetail;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

public class ReturnDetailAdapter extends BaseListAdapter<ReturnDetail> {

    public ReturnDetailAdapter(Context context, List<ReturnDetail> list, int layoutRes) {
        super(context, list, layoutRes);
    }

    @Override
    protected void bindView(ViewHolder viewHolder, ReturnDetail returnDetail, int position) {
        TextView nameView = (TextView) viewHolder.findViewById(R.id.txt_detail_name);
        TextView priceView = (TextView) viewHolder.findViewById(R.id.txt_detail_price);
        TextView numberView = (TextView) viewHolder.findViewById(R.id.txt_detail_number);

        nameView.setText(returnDetail.getMaterial_name());
        // String.valueOf turns the price into text, so a numeric value is not mistaken for a
        // string resource id.
        priceView.setText(String.valueOf(returnDetail.getReturn_price()));
        numberView.setText(StringUtil.cutOutNum(returnDetail.getReturn_number()));
    }
}
