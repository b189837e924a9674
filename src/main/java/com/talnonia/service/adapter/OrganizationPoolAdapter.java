/*
 * Feeds a RecyclerView with pool orders followed by an optional load-more footer. The item count
 * is the order count, plus one when footerData is set, and any position at or past the order count
 * is the footer. onCreateViewHolder and onBindViewHolder both switch on the view type, 0 for
 * orders and 1 for the footer, to build and fill ContentViewHolder or FooterHolder. Row clicks go
 * to an OnPoolOrderClickListener with the position captured at bind time, which is why removeOrder
 * rebinds the rows after the removed one.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonia.service.R;
import com.talnonia.service.model.FooterData;
import com.talnonia.service.model.OrderServerInfo;
import com.talnonia.service.model.SinglePoolOrder;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OrganizationPoolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Context
    private Context context;

    // data
    private List<SinglePoolOrder> orders;
    /**
     * Controls the footer row; while it is null no footer row is counted.
     */
    private FooterData footerData;

    // listener
    private OnPoolOrderClickListener listener;

    public OrganizationPoolAdapter(Context context, List<SinglePoolOrder> orders, FooterData footerData) {
        this.context = context;
        // A null list is replaced by an empty one so later calls can add to it. Otherwise the
        // caller's list is used and edited in place.
        if (orders != null) {
            this.orders = orders;
        } else {
            this.orders = new ArrayList<>();
        }
        this.footerData = footerData;
    }

    /**
     * Appends the orders and redraws every row; a null argument still triggers the refresh.
     */
    public void addOrders(List<SinglePoolOrder> orders) {
        if (orders != null) {
            this.orders.addAll(orders);
        }
        notifyDataSetChanged();
    }

    public void removeOrder(int position) {
        // Rows from this position onward shift down by one. The range change rebinds them so their
        // click listeners report the new positions. Example: with 5 orders and a footer, removing
        // position 2 leaves a count of 5 and rebinds positions 2 to 4.
        this.orders.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public SinglePoolOrder getOrder(int position) {
        return orders.get(position);
    }

    public void setFooterData(FooterData footerData) {
        this.footerData = footerData;
        // Refreshes the last row, which is the footer as long as footerData is non-null.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setListener(OnPoolOrderClickListener listener) {
        // Null is ignored, so once a listener is set it stays in place.
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 orders with footerData set give 11 rows, and position 10 is the footer.
        return orders == null ? 0 : orders.size() + (footerData == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // 0: order item, 1: footer
        return position < orders.size() ? 0 : 1;
    }

    /**
     * Replaces the contents of the list rather than the reference, so a list passed to the
     * constructor is cleared as well. A null argument leaves the orders unchanged but still
     * refreshes.
     */
    public void setOrders(List<SinglePoolOrder> orders) {
        if (orders != null) {
            this.orders.clear();
            this.orders.addAll(orders);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast matches the holder that onCreateViewHolder builds for the same view type.
        switch (getItemViewType(position)) {
            case 0:
                ((ContentViewHolder) holder).bind(getOrder(position), position);
                break;
            case 1:
                ((FooterHolder) holder).bind(footerData);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so layout params come from the
        // RecyclerView while the RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                return new ContentViewHolder(inflater.inflate(R.layout.layout_content_pool_order_item, parent, false));
            case 1:
                return new FooterHolder(inflater.inflate(R.layout.layout_footer_load_more, parent, false));
            default:
                break;
        }
        return null;
    }

    /**
     * 主体
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * View fields that ButterKnife fills in the constructor from the content row layout.
         */
        @BindView(R.id.item_layout)
        FrameLayout itemLayout;
        @BindView(R.id.order_start_time)
        TextView time;
        @BindView(R.id.tv_from_address)
        TextView startAddress;
        @BindView(R.id.start_address)
        LinearLayout startLayout;
        @BindView(R.id.tv_end_address)
        TextView endAddress;
        @BindView(R.id.goods)
        TextView goods;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.tip_layout)
        LinearLayout tipLayout;
        @BindView(R.id.order_type)
        TextView typeTitle;
        @BindView(R.id.order_type_explain)
        TextView typeExplain;
        @BindView(R.id.type_layout)
        LinearLayout typeLayout;
        @BindView(R.id.install_type_tv)
        TextView installType;
        @BindView(R.id.user_name)
        TextView userNameTv;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final SinglePoolOrder single, final int position) {
            // size is the length of the separator trimmed from the goods text, and is set to 2
            // only when a separator is found.
            int size = 1;
            // server info
            if (single.getOrderServerInfoVoList() != null && single.getOrderServerInfoVoList().size() > 0) {
                OrderServerInfo fistServerInfo = single.getOrderServerInfoVoList().get(0);
                String serverName = fistServerInfo.getServername();
                // The start address is shown only when the first service's name is one of the five
                // delivery or relocation names listed here; any other name hides it.
                if ("送装".equals(serverName) || "只送".equals(serverName)
                        || "移外机".equals(serverName) || "移内机".equals(serverName)
                        || "移机".equals(serverName)) {
                    startLayout.setVisibility(View.VISIBLE);
                    startAddress.setText(single.getBeginaddress());
                } else {
                    startLayout.setVisibility(View.GONE);
                }
            }

            // type
            final String priceType = single.getPricetype();
            // pricetype "0" or "3" shows a grab order with platform pricing. "1" shows a bid with
            // a technician quote. Anything else, including null, shows a grab order at a fixed
            // price.
            if ("0".equals(priceType) || "3".equals(priceType)) {
                typeTitle.setText("抢单");
                typeExplain.setText("平台定价");
            } else if ("1".equals(priceType)) {
                typeTitle.setText("竞价");
                typeExplain.setText("师傅报价");
            } else {
                typeTitle.setText("抢单");
                typeExplain.setText("一口价");
            }
            typeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Only "1" calls onBidClick. Every other value, including null, calls
                        // onGrabClick.
                        if (!"1".equals(priceType)) {
                            listener.onGrabClick(position);
                        } else {
                            listener.onBidClick(position);
                        }
                    }
                }
            });

            time.setText(single.getDemanddate());
            endAddress.setText(single.getEndaddress());

            List<OrderServerInfo> orderServerInfo = single.getOrderServerInfoVoList();
            StringBuilder name = new StringBuilder();
            double tipDouble = 0.0;
            // A null service list is treated as empty. tipDouble keeps the last non-empty tip, and
            // installType ends up showing the last service name.
            for (OrderServerInfo info : orderServerInfo != null ? orderServerInfo : new ArrayList<OrderServerInfo>()) {
                if (!StringUtil.isEmpty(info.getTip())) {
                    tipDouble = Double.valueOf(info.getTip());
                }
                // Each product is written as its name, "x", its count and the two-character
                // separator "/n".
                name.append(info.getProductname()).append("x").append(info.getNumber()).append("/n");
                installType.setText(info.getServername());
            }
            // Cuts off the trailing separator: products A x2 and B x1 build "Ax2/nBx1/n", which
            // becomes "Ax2/nBx1".
            if (name.indexOf("/n") > -1) {
                size = 2;
                name = new StringBuilder(name.substring(0, name.length() - size));
            }
            goods.setText(name.toString());
            // A zero tip, or no tip at all, hides the tip row. Otherwise a tip of 12.5 shows "¥"
            // followed by cutOutNum("12.5").
            if (tipDouble == 0.0) {
                tipLayout.setVisibility(View.GONE);
            } else {
                tipLayout.setVisibility(View.VISIBLE);
                price.setText("¥" + StringUtil.cutOutNum("" + tipDouble));
            }

            // listener
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        listener.onDetailClick(position);
                    }
                }
            });

            userNameTv.setText(String.format("用户：%1$s", single.getUsername()));
        }
    }

    /**
     * 加载更多
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        /**
         * Footer views that ButterKnife binds from the load-more layout.
         */
        @BindView(R.id.footer_layout)
        LinearLayout footerLayout;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.footer_tip)
        TextView footerTip;

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null FooterData leaves the footer views as they were. When the footer is shown, the
         * progress bar and title follow the data. Taps that NoDoubleClickUtils reports as fast
         * double clicks are dropped before the toast.
         */
        public void bind(FooterData data) {
            if (data != null) {
                if (data.isShowFooter()) {
                    footerLayout.setVisibility(View.VISIBLE);
                    if (data.isShowProgressBar()) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                    footerTip.setText(data.getTitle());

                    footerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NoDoubleClickUtils.isFastDoubleClick()) {
                                return;
                            }
                            Toast.makeText(context, "发送通讯", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    footerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Positions passed here are the adapter positions captured when the row was bound. onGrabClick
     * and onBidClick come from the type area, and onDetailClick comes from the whole row.
     */
    public interface OnPoolOrderClickListener {

        /**
         * 抢单点击
         */
        void onGrabClick(int position);

        /**
         * 竞价点击
         */
        void onBidClick(int position);

        /**
         * 订单详情
         */
        void onDetailClick(int position);
    }
}
