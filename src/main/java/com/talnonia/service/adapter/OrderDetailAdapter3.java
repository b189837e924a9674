/*
 * Binds order detail rows with material name, a price column and quantity. The price column shows
 * either the selling price or a profit figure, depending on the values set through
 * setProfitParams. With a profit condition and a status other than "0": priceType "0" shows amount
 * as is. Any other priceType multiplies amount by the selling price, or by selling price minus
 * purchase price when the type is 材料备件.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.model.OrderDetailList;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

/**
 * 订单详情列表适配器
 */
public class OrderDetailAdapter3 extends BaseListAdapter<OrderDetailList> {
    // 是否具有利润设定条件
    private boolean iHasProfitCondition;

    private String amount;// 利润数值
    private String priceType;// 利润类型，0-总利润
    private String status;// 完成状态，0-未完成
    private String itemType;// 配送单子类型名

    public OrderDetailAdapter3(Context ctx, List<OrderDetailList> list, int layoutId) {
        super(ctx, list, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, OrderDetailList item, int position) {
        // 材料名
        TextView txtName = (TextView) holder.findViewById(R.id.detail_name_txt);
        // 价格
        TextView txtPrice = (TextView) holder.findViewById(R.id.detail_price_txt);
        // 数量
        TextView txtAmount = (TextView) holder.findViewById(R.id.detail_amount_txt);

        txtName.setText(item.getMaterialname());

        // 是否具有利润条件
        if (iHasProfitCondition) {
            // Status "0" falls to the else branch, which shows the selling price.
            if (!"0".equals(status)) {
                // When amount is empty, nothing is written to the price view in this binding.
                if (!StringUtil.isEmpty(amount)) {
                    if ("0".equals(priceType)) {// 利润为总利润情况
                        txtPrice.setText(amount);
                    } else {// 利润为比例利润情况，需计算实际利润
                        // Missing prices count as "0", so Double.valueOf gets a number. For 材料备件
                        // with selling "12", purchase "4" and amount "0.5", the shown value is (12
                        // - 4) × 0.5 = 4.0 before filtrationDoubleNum formats it.
                        String purchasePrice = StringUtil.isEmpty(item.getPurchaseprice()) ? "0" : item.getPurchaseprice();
                        String sellingPrice = StringUtil.isEmpty(item.getSellingprice()) ? "0" : item.getSellingprice();

                        if ("材料备件".equals(itemType)) {// 按售价与进价之差计算
                            txtPrice.setText(StringUtil.filtrationDoubleNum((Double.valueOf(sellingPrice) - Double.valueOf(purchasePrice))
                                    * Double.valueOf(amount)));
                        } else {// 按售价计算
                            // For example, selling "50" and amount "0.25" give 50 × 0.25 = 12.5
                            // before formatting.
                            txtPrice.setText(StringUtil.filtrationDoubleNum(Double.valueOf(sellingPrice) * Double.valueOf(amount)));
                        }
                    }
                }
            } else {// 未完成时显示售价
                txtPrice.setText(item.getSellingprice());
            }
        } else {
            txtPrice.setText(item.getSellingprice());
        }
        txtAmount.setText(StringUtil.cutOutNum(item.getNumber()));
    }

    /**
     * 设置是否具有利润条件
     *
     * @param hasCondition 是否具有利润条件
     * @param status       完成状态
     * @param priceType    利润类型
     * @param amount       利润数值
     * @param type         配送单子类型名
     */
    public void setProfitParams(boolean hasCondition, String status, String priceType, String amount, String type) {
        // Only stores the values. Nothing is redrawn here, so rows take them up on their next
        // binding.
        this.iHasProfitCondition = hasCondition;
        this.status = status;
        this.priceType = priceType;
        this.amount = amount;
        this.itemType = type;
    }
}
