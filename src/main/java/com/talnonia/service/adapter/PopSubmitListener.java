/*
 * Applies a number submitted from MaterialNumberPop to the material row that
 * MaterialNumberClickListener opened it for. When Settings.enabled is set, the input is first
 * checked against the material's stock amount and lowered to it. In-warranty repair types then cap
 * non-米 counts at 1. The count is written into the Stuff model, and the adapter is refreshed so
 * the row rebinds from it.
 */
package com.talnonia.service.adapter;

import com.talnonia.service.config.Settings;
import com.talnonia.service.model.Stuff;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.popupwindow.MaterialNumberPop;

class PopSubmitListener implements MaterialNumberPop.PopClickListener {
    private final MaterialNumberClickListener owner;
    private final MaterialNumberPop pop;

    PopSubmitListener(MaterialNumberClickListener owner, MaterialNumberPop pop) {
        this.owner = owner;
        this.pop = pop;
    }

    @Override
    public void submitClick(String num) {
        // An empty submission counts as zero, so "" becomes "0" and the parses below have text to
        // read.
        if (StringUtil.isEmpty(num)) {
            num = "0";
        }
        // 判断是否需要对库存进行判断
        if (Settings.enabled) {
            // 取出库存和输入的数量，判断库存量是否足够，不足则强制修改输入的数量
            Stuff stuff = owner.adapter.getChild(owner.groupPosition, owner.childPosition - 1);
            String stockAmount = stuff.getStockAmount();
            // If the stock amount is missing, the count is left unchanged: the popup closes and
            // only the error is shown.
            if (StringUtil.isEmpty(stockAmount)) {
                pop.dismiss();
                owner.adapter.activity.showInfoWithStatus("获取库存量有误");
                return;
            }
            // Both values are parsed as decimals, so an input of "2.5" against stock "2" counts as
            // over stock.
            double stockNum = Double.valueOf(stockAmount);
            double countNum = Double.valueOf(num);

            // Over stock, the model and view are clamped. For 米 the method returns before
            // notifyDataSetChanged and the row colour is updated on the next rebind.
            if (countNum > stockNum) {
                if ("米".equals(stuff.getMeasure_unit())) {
                    owner.adapter.activity.showInfoWithStatus(stuff.getMaterial_name() + " 库存仅为" + stuff.getStockAmount() + stuff.getMeasure_unit());
                    // 实时更新界面显示和当前维修项中的数量
                    owner.holder.countView.setText(stuff.getStockAmount());
                    stuff.setCount(stuff.getStockAmount());
                    pop.dismiss();
                    return;
                }
                // For units other than 米, the stock text goes through StringUtil.cutOutNum before
                // it is shown and stored. num takes that same value, so the in-warranty check
                // below sees the clamped count.
                owner.adapter.activity.showInfoWithStatus(stuff.getMaterial_name() + " 库存仅为" + StringUtil.cutOutNum(stuff.getStockAmount()) + stuff.getMeasure_unit());
                // 实时更新界面显示和当前维修项中的数量
                owner.holder.countView.setText(StringUtil.cutOutNum(stuff.getStockAmount()));
                stuff.setCount(StringUtil.cutOutNum(stuff.getStockAmount()));
                num = StringUtil.cutOutNum(stuff.getStockAmount());
            }
        }
        // 如果是保内维修订单则加减的数量不能大于1
        if ("保内大修".equals(owner.adapter.repairType) || "保内中修".equals(owner.adapter.repairType) || "保内小修".equals(owner.adapter.repairType)) {
            if (!owner.adapter.getChild(owner.groupPosition, owner.childPosition - 1).getMeasure_unit().equals("米")) {
                // Integer.valueOf needs integer text here. An input of "3" stores "1" and shows a
                // warning, while "0" or "1" is stored as entered; 米 units and other repair types
                // store num as it stands.
                if (Integer.valueOf(num) > 1) {
                    pop.dismiss();
                    owner.adapter.activity.showInfoWithStatus("保内订单材料数量只能为1");
                    owner.adapter.getChild(owner.groupPosition, owner.childPosition - 1).setCount("1");
                } else {
                    owner.adapter.getChild(owner.groupPosition, owner.childPosition - 1).setCount(num);
                    pop.dismiss();
                }
            } else {
                owner.adapter.getChild(owner.groupPosition, owner.childPosition - 1).setCount(num);
                pop.dismiss();
            }
        } else {
            owner.adapter.getChild(owner.groupPosition, owner.childPosition - 1).setCount(num);
            pop.dismiss();
        }
        // Runs on every path that did not return early, so the row rebinds and recolours from the
        // stored count.
        owner.adapter.notifyDataSetChanged();
    }
}
