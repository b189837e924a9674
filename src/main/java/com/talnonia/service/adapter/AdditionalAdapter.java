/*
 * Binds surcharge rows in a BaseListAdapter list. Each row shows the item's name, its count and a
 * fee. The fee text depends on options set through setFeeOptions. Taps on the count view are
 * reported to a listener as decrease events, and taps on the plus view as increase events, each
 * with the row position. The fee options are plain fields read during each bindView, so they must
 * be set before rows are bound or rebound.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.Additional;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

public class AdditionalAdapter extends BaseListAdapter<Additional> {
    /**
     * Optional; while it is null, taps on the count and plus views do nothing.
     */
    private OnAdditionalClickListener listener;

    /**
     * Fee options read by bindView and set together through setFeeOptions.
     */
    private boolean feeEnabled;
    private String feeType;
    private String pricingMode, inputValue;

    public AdditionalAdapter(Context context, List<Additional> list, int resId) {
        super(context, list, resId);
    }

    @Override
    protected void bindView(ViewHolder helper, Additional additional, final int position) {
        TextView name = (TextView) helper.findViewById(R.id.additional_name);
        TextView fee = (TextView) helper.findViewById(R.id.fee);
        TextView number = (TextView) helper.findViewById(R.id.number);
        TextView plus = (TextView) helper.findViewById(R.id.plus);

        name.setText(additional.getName());
        number.setText(String.valueOf(additional.getCount()));
        // The raw fee is shown when the options are off or feeType is "0". Otherwise, when
        // inputValue is non-empty, pricingMode "0" shows inputValue as is. Any other mode
        // multiplies: a fee of 20 with inputValue "1.5" gives 30.0, which filtrationDoubleNum then
        // formats.
        if (!feeEnabled || "0".equals(feeType)) {
            fee.setText(additional.getFee() + "");
        } else {
            if (!StringUtil.isEmpty(inputValue)) {
                if ("0".equals(pricingMode)) {
                    fee.setText(inputValue);
                } else {
                    double quality = additional.getFee() * Double.valueOf(inputValue);
                    fee.setText(StringUtil.filtrationDoubleNum(quality));
                }
            }
        }

        // 减法
        number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    // A tap on the count view itself reports a decrease, using the position
                    // captured when this row was bound.
                    listener.onDecreaseClick(position);
                }
            }
        });

        // 加法
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onIncreaseClick(position);
                }
            }
        });
    }

    /**
     * Only stores the options; rows show them once they are bound again, because this method
     * triggers no refresh.
     */
    public void setFeeOptions(boolean feeEnabled, String feeType, String pricingMode, String inputValue) {
        this.feeEnabled = feeEnabled;
        this.feeType = feeType;
        this.pricingMode = pricingMode;
        this.inputValue = inputValue;
    }

    public void setListener(OnAdditionalClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the row position that was passed to bindView.
     */
    public interface OnAdditionalClickListener {
        // 增加了附加费
        void onIncreaseClick(int position);

        // 减少了附加费
        void onDecreaseClick(int position);
    }
}
