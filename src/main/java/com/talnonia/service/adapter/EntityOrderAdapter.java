/*
 * Fills order rows from EntityOrder data: time, service, addresses, product count, tip and user.
 * bindView picks the price labels from the price type and wires the grab area to an
 * EntityOrderActionListener, which receives the row position. Distance is filled in only after
 * setShowDistance(true), and setListener keeps the last non-null listener it was given.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.EntityOrder;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

public class EntityOrderAdapter extends BaseListAdapter<EntityOrder> {
    /**
     * Set only through setListener, which ignores null, so once a listener is set it cannot be
     * cleared. The click handlers read it at the moment of the tap.
     */
    private EntityOrderActionListener listener;
    /**
     * Read during bindView, so a change applies only to rows bound afterwards.
     */
    private boolean showDistance = false;

    public EntityOrderAdapter(Context context, List<EntityOrder> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindView(ViewHolder item, EntityOrder data, int position) {
        TextView timeText = item.findViewById(R.id.item_entityorder_time);
        LinearLayout beginLayout = item.findViewById(R.id.item_entityorder_beginaddess_layout);
        TextView beginAddress = item.findViewById(R.id.item_entityorder_beginaddess);
        TextView endAddress = item.findViewById(R.id.item_entityorder_endaddess);
        TextView productName = item.findViewById(R.id.item_entityorder_product);
        LinearLayout tipLayout = item.findViewById(R.id.item_entityorder_tip_layout);
        TextView tipText = item.findViewById(R.id.item_entityorder_tip);
        LinearLayout grabLayout = item.findViewById(R.id.item_entityorder_grab_layout);
        TextView priceTypeText = item.findViewById(R.id.item_entityorder_grab);
        TextView priceSubText = item.findViewById(R.id.item_entityorder_grab_sub);
        TextView serverNameText = item.findViewById(R.id.item_entityorder_servername);
        TextView distanceText = item.findViewById(R.id.item_entityorder_distance);
        TextView usernameText = item.findViewById(R.id.item_entityorder_username);

        String servername = data.getServername();
        serverNameText.setText(servername);

        timeText.setText(data.getDemanddate());

        // Only these five service names show the begin address. Every other name hides the whole
        // begin-address layout with GONE.
        if ("只送".equals(servername) || "送装".equals(servername) || "移机".equals(servername)
                || "移内机".equals(servername) || "移外机".equals(servername)) {
            beginLayout.setVisibility(View.VISIBLE);
            beginAddress.setText(data.getBeginaddress());
        } else {
            beginLayout.setVisibility(View.GONE);
        }

        beginAddress.setText(data.getBeginaddress());
        endAddress.setText(data.getEndaddress());

        // An empty tip hides the tip layout, so a recycled row does not show an earlier order's
        // tip.
        if (StringUtil.isEmpty(data.getTip())) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setText(data.getTip());
        }

        // Name and quantity are joined with " x", so a number of 2 gives "<name> x2".
        productName.setText(data.getProductname() + " x" + data.getNumber());

        // A search source flag of "0" hides the grab area, so no grab or quote can be started from
        // that row.
        if ("0".equals(data.getSearchsourceflag())) {
            grabLayout.setVisibility(View.GONE);
        } else {
            grabLayout.setVisibility(View.VISIBLE);
        }
        String pricetype = data.getPricetype();
        // "0" and "3" both show platform pricing and "1" shows a worker quote. Any other value,
        // null included, falls to the fixed-price label.
        if ("0".equals(pricetype) || "3".equals(pricetype)) {
            priceTypeText.setText("抢单");
            priceSubText.setText("平台定价");
        } else if ("1".equals(pricetype)) {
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
                    // The dispatch split follows the label split. "1" goes to onQuote, and every
                    // other value, including "3" and null, goes to onGrab.
                    if (!"1".equals(pricetype)) {
                        listener.onGrab(position);
                    } else {
                        listener.onQuote(position);
                    }
                }
            }
        });

        //判断是否设置显示距离
        if (showDistance) {
            // Only lists set to show distance (quick-grab) fill it in; the others keep the row's
            // hidden distance view.
            String distance = data.getDistance();
            if (!StringUtil.isEmpty(distance)) {
                distanceText.setVisibility(View.VISIBLE);
                // The distance string is checked only for emptiness, so a non-numeric value makes
                // Double.valueOf throw here.
                double distances = Double.valueOf(distance);
                // The value is truncated to int and divided by 1000 to pick the unit. "2500" gives
                // 2, so it is divided down to 2.5 and shown with 公里. "800" or "999.9" gives 0, so
                // it stays in metres.
                if (((int) distances) / 1000 > 0) {
                    distances = distances / 1000;
                    distanceText.setText(StringUtil.filtrationDoubleNum(distances) + "公里");
                } else {
                    distances = Double.valueOf(distances);
                    distanceText.setText(StringUtil.onePoint(distances) + "米");
                }
            } else {
                distanceText.setVisibility(View.GONE);
            }
        }

        usernameText.setText("用户：" + data.getUsername());
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public void setListener(EntityOrderActionListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }


    public interface EntityOrderActionListener {
        public void onGrab(int position);

        public void onQuote(int position);
    }
}
