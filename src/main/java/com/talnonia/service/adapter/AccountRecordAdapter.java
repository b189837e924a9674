/*
 * Fills each settlement-record row from an AccountRecord and passes the row's two button clicks to
 * a host. bindView builds the title, address, date and fee lines for every row. It then uses the
 * mode set through setMode to decide which extra views appear, and hands the optional
 * money-and-date block to showRecordDetails. Click handlers forward to the ActionListener given to
 * setListener. Before the list draws, the host should call setMode and setListener; while no
 * listener is set, clicks do nothing.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.AccountRecord;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

/**
 * 结算记录Adapter
 *
 */

public class AccountRecordAdapter extends BaseListAdapter<AccountRecord> {
    /**
     * Display mode read by bindView's switch and sent back through onReapply. Only 2, 3 and 4
     * change the views; any other value, including the default 0, skips the mode-specific part.
     */
    private int mode;
    /**
     * Receiver for delete and reapply clicks. It may stay null, and then the click handlers do
     * nothing.
     */
    private ActionListener listener;

    public AccountRecordAdapter(Context context, List<AccountRecord> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void bindView(final ViewHolder holder, AccountRecord item, final int position) {
        TextView ppcx = (TextView) holder.findViewById(R.id.production_info);
        TextView remark = (TextView) holder.findViewById(R.id.remark);
        LinearLayout layBCaddress = (LinearLayout) holder.findViewById(R.id.record_begin_address_lay);
        TextView bet_address = (TextView) holder.findViewById(R.id.record_begin_address);
        TextView end_address = (TextView) holder.findViewById(R.id.record_end_address);
        TextView time = (TextView) holder.findViewById(R.id.time);
        TextView price = (TextView) holder.findViewById(R.id.price);
        TextView wizard = (TextView) holder.findViewById(R.id.wizard);
        TextView delete = (TextView) holder.findViewById(R.id.delete);

        TextView tvndyjLabel = (TextView) holder.findViewById(R.id.tvdncjLabel);
        TextView tvndyj = (TextView) holder.findViewById(R.id.ndyj);
        TextView tvjslrLabel = (TextView) holder.findViewById(R.id.tvjslrLabel);
        TextView tvjslr = (TextView) holder.findViewById(R.id.jslr);
        TextView tvjsrqLabel = (TextView) holder.findViewById(R.id.tvdhyqLabel);
        TextView tvjsrq = (TextView) holder.findViewById(R.id.dhyq);

        RelativeLayout layRecordDetails = (RelativeLayout) holder.findViewById(R.id.record_details);
        TextView tvtysh = (TextView) holder.findViewById(R.id.tysh);

        remark.setText(item.getFname());
        String title;
        // The title gains detail with the data. With no standard name, product "Fan", brand "Acme"
        // and service "Repair" give "Fan/Acme【Repair】". A standard name without a model adds one
        // segment, and with both there are four segments before the bracket.
        if (StringUtil.isEmpty(item.getStandardname())) { // 只有品牌
            title = String.format("%1$s/%2$s【%3$s】", item.getProductname(), item.getBrand(), item.getServername());
        } else if (StringUtil.isEmpty(item.getModelsname())) { // 有品牌标准
            title = String.format("%1$s/%2$s/%3$s【%4$s】", item.getProductname(), item.getBrand(), item.getStandardname(), item.getServername());
        } else { // 品牌标准型号
            title = String.format("%1$s/%2$s/%3$s/%4$s【%5$s】", item.getProductname(), item.getBrand(), item.getStandardname(), item.getModelsname(), item.getServername());
        }
        ppcx.setText(title);
        // With no start address the whole start-address row is hidden rather than left showing an
        // empty line.
        if (StringUtil.isEmpty(item.getBeginaddress())) {
            layBCaddress.setVisibility(View.GONE);
        } else {
            layBCaddress.setVisibility(View.VISIBLE);
            bet_address.setText(item.getBeginaddress());
        }
        end_address.setText(item.getEndaddress());
        time.setText(item.getJorderdate());
        // An empty apply amount is shown as a fee of 0.00. Any other amount string is shown
        // exactly as given, with no number formatting.
        if (StringUtil.isEmpty(item.getApplymoney())) {
            price.setText("费用：0.00元");
        } else {
            price.setText("费用：" + item.getApplymoney() + "元");
        }

        // Mode 2 hides both the reapply button and the note line. Mode 3 hides the button and
        // shows the reject text under a remark prefix when present. Mode 4 shows it under a
        // rejection-reason prefix and offers reapply.
        switch (mode) {
            case 2:
                wizard.setVisibility(View.GONE);
                tvtysh.setVisibility(View.GONE);
                showRecordDetails(item, tvndyjLabel, tvndyj, tvjslrLabel, tvjslr, tvjsrqLabel, tvjsrq, layRecordDetails);

                break;
            case 3:
                wizard.setVisibility(View.GONE);
                showRecordDetails(item, tvndyjLabel, tvndyj, tvjslrLabel, tvjslr, tvjsrqLabel, tvjsrq, layRecordDetails);
                if (!StringUtil.isEmpty(item.getRejecttext())) {
                    tvtysh.setVisibility(View.VISIBLE);
                    tvtysh.setText(String.format("备注说明：%1$s", item.getRejecttext()));
                } else {
                    tvtysh.setVisibility(View.GONE);
                }
                break;
            case 4: //已驳回
                wizard.setVisibility(View.VISIBLE);
                // Any againapply value other than "0", including null, hides the button. Calling
                // equals on the literal means a null value needs no separate check.
                if ("0".equals(item.getAgainapply())) {
                    wizard.setText("再次申请结算");
                } else {
                    wizard.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(item.getRejecttext())) {
                    tvtysh.setVisibility(View.VISIBLE);
                    tvtysh.setText(String.format("驳回原因：%1$s", item.getRejecttext()));
                } else {
                    tvtysh.setVisibility(View.GONE);
                }
                showRecordDetails(item, tvndyjLabel, tvndyj, tvjslrLabel, tvjslr, tvjsrqLabel, tvjsrq, layRecordDetails);
                break;
            default:
                break;
        }

        // position is fixed when the row is bound, but mode is read from the field at click time.
        // So onReapply reports the mode that is current when the user taps.
        wizard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReapply(position, mode);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });
    }

    private void showRecordDetails(AccountRecord item, TextView tvndyjLabel, TextView tvndyj, TextView tvjslrLabel, TextView tvjslr, TextView tvjsrqLabel, TextView tvjsrq, RelativeLayout layRecordDetails) {
        // The whole details block is hidden only when all three values are empty. If any one is
        // present the block shows, and the checks below hide each empty label-and-value pair on
        // its own.
        if (StringUtil.isEmpty(item.getRuleymoney()) && StringUtil.isEmpty(item.getRemainmoney()) && StringUtil.isEmpty(item.getAllsettlementdate())) {
            layRecordDetails.setVisibility(View.GONE);
        } else {
            layRecordDetails.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isEmpty(item.getRuleymoney())) {
            tvndyjLabel.setVisibility(View.GONE);
            tvndyj.setVisibility(View.GONE);
        } else {
            tvndyjLabel.setVisibility(View.VISIBLE);
            tvndyj.setVisibility(View.VISIBLE);
            tvndyj.setText(item.getRuleymoney());
        }

        if (StringUtil.isEmpty(item.getRemainmoney())) {
            tvjslrLabel.setVisibility(View.GONE);
            tvjslr.setVisibility(View.GONE);
        } else {
            tvjslrLabel.setVisibility(View.VISIBLE);
            tvjslr.setVisibility(View.VISIBLE);
            tvjslr.setText(item.getRemainmoney());
        }

        if (StringUtil.isEmpty(item.getAllsettlementdate())) {
            tvjsrqLabel.setVisibility(View.GONE);
            tvjsrq.setVisibility(View.GONE);
        } else {
            tvjsrqLabel.setVisibility(View.VISIBLE);
            tvjsrq.setVisibility(View.VISIBLE);
            tvjsrq.setText(item.getAllsettlementdate());
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the row buttons. Each receives the position captured when the row was bound.
     */
    public interface ActionListener {
        void onDelete(int position);

        void onReapply(int position, int currentMode);
    }
}
