/*
 * Binds complaints into rows showing the order number, a name with an optional phone, the tf name,
 * the complaint time, a coloured state label, the content and the latest progress text. A string
 * switch turns the state code into a label and a colour resource, read through the Context kept at
 * construction.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.Complaints;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

public class ComplaintsAdapter extends BaseListAdapter<Complaints> {

    private Context context;

    public ComplaintsAdapter(Context context, List<Complaints> items, int layoutRes) {
        super(context, items, layoutRes);
        this.context = context;
    }

    @Override
    protected void bindView(ViewHolder holder, Complaints obj, int position) {
        TextView tvOrderNumber = (TextView) holder.findViewById(R.id.tv_order_number);
        TextView tvName = (TextView) holder.findViewById(2131231020);
        TextView tvTf = (TextView) holder.findViewById(R.id.tv_tf);
        TextView tvTime = (TextView) holder.findViewById(2131231033);
        TextView tvState = (TextView) holder.findViewById(2131231032);
        TextView tvContent = (TextView) holder.findViewById(2131230995);
        TextView tvProgress = (TextView) holder.findViewById(2131230993);

        tvOrderNumber.setText(obj.getOrdernumber());

        // With an empty phone only the name shows. Otherwise the name "N" and phone "555" become
        // "N(555)".
        tvName.setText(StringUtil.isEmpty(obj.getBphone()) ? obj.getBname() :
                String.format("%1$s(%2$s)", obj.getBname(), obj.getBphone()));

        tvTf.setText(obj.getTfname());
        tvTime.setText(obj.getPlaintstime());

        // The codes match the summary adapter, but here pending and in progress share text_yellow,
        // processed uses text_green, and withdrawn and deleted use text_black_p. Unknown codes set
        // nothing.
        switch (obj.getComplaintstate()) {
            case "3":
                tvState.setText("已处理");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.text_green));
                break;
            case "0":
                tvState.setText("待处理");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));
                break;
            case "1":
                tvState.setText("处理中");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));
                break;
            case "2":
                tvState.setText("已撤销");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.text_black_p));
                break;
            case "4":
                tvState.setText("已删除");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.text_black_p));
                break;
            default:
                break;
        }
        tvContent.setText(obj.getConent());
        tvProgress.setText(obj.getLatestprocesstext());
    }
}
