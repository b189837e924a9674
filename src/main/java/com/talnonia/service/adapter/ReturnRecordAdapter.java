/*
 * Fills a return-record row with its code, time, total price and a status label. The label's text
 * and colour are chosen from the record's status code. The context is kept because
 * ContextCompat.getColor needs it to resolve the colours.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.ReturnRecord;

import java.util.List;

public class ReturnRecordAdapter extends BaseListAdapter<ReturnRecord> {
    private Context context;
    public ReturnRecordAdapter(Context context, List<ReturnRecord> list, int layoutRes) {
        super(context, list, layoutRes);
        this.context = context;
    }

    @Override
    protected void bindView(ViewHolder viewHolder, ReturnRecord returnRecord, int position) {
        TextView codeView = (TextView) viewHolder.findViewById(R.id.txt_return_code);
        TextView timeView = (TextView) viewHolder.findViewById(R.id.txt_time);
        TextView priceView = (TextView) viewHolder.findViewById(R.id.txt_total_price);
        TextView statusView = (TextView) viewHolder.findViewById(R.id.txt_return_status);

        codeView.setText(returnRecord.getReturn_code());
        timeView.setText(returnRecord.getReturn_time());
        priceView.setText(returnRecord.getTotal_price());
        // Switching on a String throws NullPointerException for a null status. Codes other than
        // "0", "1" and "2" leave the label's text and colour as the recycled row had them.
        switch (returnRecord.getReturn_status()){
            // "0" is shown as pending return in orange, "1" as returned in grey, and "2" as
            // cancelled in the accent colour.
            case "0":
                statusView.setText("待退件");
                statusView.setTextColor(ContextCompat.getColor(context, R.color.orange_FE9900));
                break;
            case "1":
                statusView.setText("已退件");
                statusView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                break;
            case "2":
                statusView.setText("已取消");
                statusView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                break;
        }
    }
}
