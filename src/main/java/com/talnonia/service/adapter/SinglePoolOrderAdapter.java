/*
 * Binds pool orders whose services arrive as a list of OrderServerInfo entries. The first entry
 * decides whether the begin address shows, and all entries are folded into one product text and
 * one tip. The grab area reports the row position to a SinglePoolActionListener, calling onGrab2
 * or onQuote2 according to the price type.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.OrderServerInfo;
import com.talnonia.service.model.SinglePoolOrder;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

public class SinglePoolOrderAdapter extends BaseListAdapter<SinglePoolOrder> {
    /**
     * setListener ignores null, so once set this listener stays until another non-null one
     * replaces it.
     */
    private SinglePoolActionListener listener;

    public SinglePoolOrderAdapter(Context context, List<SinglePoolOrder> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindView(ViewHolder item, SinglePoolOrder data, int position) {
        TextView timeText = item.findViewById(R.id.item_entityorder_time);
        LinearLayout beinAddressLayout = item.findViewById(R.id.item_entityorder_beginaddess_layout);
        TextView beginAddress = item.findViewById(R.id.item_entityorder_beginaddess);
        TextView endAddress = item.findViewById(R.id.item_entityorder_endaddess);
        TextView productNameText = item.findViewById(R.id.item_entityorder_product);
        LinearLayout tipLayout = item.findViewById(R.id.item_entityorder_tip_layout);
        TextView tipText = item.findViewById(R.id.item_entityorder_tip);
        LinearLayout grabLayout = item.findViewById(R.id.item_entityorder_grab_layout);
        TextView priceTypeText = item.findViewById(R.id.item_entityorder_grab);
        TextView priceSubText = item.findViewById(R.id.item_entityorder_grab_sub);
        TextView serverNameText = item.findViewById(R.id.item_entityorder_servername);
        TextView usernameText = item.findViewById(R.id.item_entityorder_username);

        // Only the first service entry's name is checked against the five names that show the
        // begin address.
        if (data.getOrderServerInfoVoList() != null && data.getOrderServerInfoVoList().size() > 0) {
            OrderServerInfo orderServerInfo = data.getOrderServerInfoVoList().get(0);
            String servername = orderServerInfo.getServername();
            if ("送装".equals(servername) || "只送".equals(servername) || "移外机".equals(servername) || "移内机".equals(servername) || "移机".equals(servername)) {
                beinAddressLayout.setVisibility(View.VISIBLE);
                beginAddress.setText(data.getBeginaddress());
            } else {
                beinAddressLayout.setVisibility(View.GONE);
            }
        }

        String priceType = data.getPricetype();
        // Uses the same mapping as EntityOrderAdapter. "0" and "3" show platform pricing and "1"
        // shows a worker quote. Anything else, null included, shows the fixed price.
        if ("0".equals(priceType) || "3".equals(priceType)) {
            priceTypeText.setText("抢单");
            priceSubText.setText("平台定价");
        } else if ("1".equals(priceType)) {
            priceTypeText.setText("竞价");
            priceSubText.setText("师傅报价");
        } else {
            priceTypeText.setText("抢单");
            priceSubText.setText("一口价");
        }
        grabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // "1" goes to onQuote2. Every other value, including "3" and null, goes
                    // to onGrab2.
                    if (!"1".equals(priceType)) {
                        listener.onGrab2(position);
                    } else {
                        listener.onQuote2(position);
                    }
                }
            }
        });

        timeText.setText(data.getDemanddate());
        endAddress.setText(data.getEndaddress());
        String productName = "";
        double tip = 0;
        if (data.getOrderServerInfoVoList() != null) {
            // Each entry adds "<name>x<number>" followed by the separator "/n". A later non-empty
            // tip overwrites an earlier one, and the service-name view ends up with the last
            // entry's name.
            for (OrderServerInfo info : data.getOrderServerInfoVoList()) {
                if (!StringUtil.isEmpty(info.getTip())) {
                    // A non-numeric tip makes Double.valueOf throw here.
                    tip = Double.valueOf(info.getTip());
                }
                productName += info.getProductname() + "x" + info.getNumber() + "/n";

                serverNameText.setText(info.getServername());
            }
        }
        // Removes the final two-character "/n" separator, so "Ax1/nBx2/n" becomes "Ax1/nBx2". With
        // no entries the text stays empty.
        if(productName.indexOf("/n")>-1){
            productName = productName.substring(0,productName.length()-2);
        }
        productNameText.setText(productName);

        // A tip of exactly 0 hides the tip layout. This includes the case where no entry had a tip
        // or the list was null.
        if (tip == 0) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setText("¥" + StringUtil.cutOutNum(tip + ""));
        }


        usernameText.setText("用户：" + data.getUsername());
    }

    public void setListener(SinglePoolActionListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }


    public interface SinglePoolActionListener {
        public void onGrab2(int position);

        public void onQuote2(int position);
    }
}
