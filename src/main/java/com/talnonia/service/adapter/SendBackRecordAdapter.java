/*
 * Binds return records into BaseListAdapter rows. Each row shows the material name, a quantity
 * label, the return time, the total price and a status text coloured by return_status. Statuses
 * "0", "1" and "2" each use getStatusStr as the text, with their own colour resource.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.SendBackRecord;

import java.util.List;

public class SendBackRecordAdapter extends BaseListAdapter<SendBackRecord> {
    /**
     * Kept so bindView can resolve colour resources.
     */
    private Context context;

    public SendBackRecordAdapter(Context context, List<SendBackRecord> list, int resId) {
        super(context, list, resId);
        this.context = context;
    }

    @Override
    protected void bindView(ViewHolder helper, SendBackRecord sendBackRecord, int position) {
        TextView name = (TextView) helper.findViewById(R.id.material_name);
        TextView count = (TextView) helper.findViewById(R.id.count);
        TextView time = (TextView) helper.findViewById(R.id.return_time);
        TextView price = (TextView) helper.findViewById(R.id.sum_price);
        TextView statusTv = (TextView) helper.findViewById(R.id.status);

        name.setText(sendBackRecord.getMaterial_name());
        // Prefixes the return number with a quantity label.
        count.setText("数量：" + sendBackRecord.getReturn_number());
        time.setText(sendBackRecord.getReturn_time());
        price.setText(sendBackRecord.getSumpricenum());

        String status = sendBackRecord.getReturn_status();
        // Any other status value leaves the status text and colour as the recycled row last had
        // them.
        switch (status){
            case "0" :
                statusTv.setText(sendBackRecord.getStatusStr());
                statusTv.setTextColor(ContextCompat.getColor(context, R.color.c_ff9900));
                break;
            case "1" :
                statusTv.setText(sendBackRecord.getStatusStr());
                statusTv.setTextColor(ContextCompat.getColor(context, R.color.c_01c921));
                break;
            case "2" :
                statusTv.setText(sendBackRecord.getStatusStr());
                statusTv.setTextColor(ContextCompat.getColor(context, R.color.c_006dff));
                break;
            default:
                break;
        }
    }
}
