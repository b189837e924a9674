/*
 * Inflates the award layout once in the constructor and writes the amount into its text view. It
 * sizes the window to the full screen over a transparent background with the shared popup
 * animation. It registers no click handling and nothing in it calls dismiss.
 */
package com.talnonia.service.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

/**
 * 奖励红包领取成功弹窗: 显示领到的奖励金额, 由调用方定时关闭
 */
public class AwardMoneyPop extends PopupWindow {

    private LayoutInflater inflater;
    private View view;
    private Activity context;
    private String awardMoney;

    private TextView mMoneyTv;

    public AwardMoneyPop(Activity context, String awardMoney) {
        super(context);
        this.context = context;
        this.awardMoney = awardMoney;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_award_money, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        mMoneyTv = view.findViewById(R.id.tv_award_money);
        // The amount is inserted as given, with no formatting, so "5.00" from the caller shows
        // exactly as 5.00 before 元.
        mMoneyTv.setText("恭喜您获得奖励红包" + awardMoney + "元");
    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own backdrop shows
        // across the full-screen window.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.PopupAnimation);
    }
}
