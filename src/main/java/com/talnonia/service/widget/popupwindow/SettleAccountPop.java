/*
 * Shows a settlement popup inflated from pop_settle_account that spans the screen width and wraps
 * its content height. The constructor inflates the layout into the view field, installs it as
 * content, applies window properties and then looks up the child views, so initView depends on
 * view already being set. Tapping the blank area or the close icon dismisses the window, and the
 * pay button is routed through the same click handler.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

public class SettleAccountPop extends PopupWindow implements View.OnClickListener{
    private LayoutInflater inflater;
    private View view;
    private View mBlankView;
    private ImageView mClose;
    private TextView mMoney,mPayWay,mAccountName,mPayBtn;
    private Context context;

    public SettleAccountPop(Context context) {
        super(context);

        this.context = context;
        inflater = BaseApplication.getInflater();
        // Inflating with a null parent ignores the root's layout params, so the popup's own width
        // and height from setProperty decide its size.
        view = inflater.inflate(R.layout.pop_settle_account,null);

        setContentView(view);
        setProperty();

        initView();
        initData();
    }

    private void initData() {

    }

    /**
     * 初始化控件
     */

    private void initView() {
        mClose = (ImageView) view.findViewById(R.id.pop_set_close);
        mMoney = (TextView) view.findViewById(R.id.pop_set_money);
        mPayWay = (TextView) view.findViewById(R.id.pop_set_pay_way);
        mAccountName = (TextView) view.findViewById(R.id.pop_set_account_name);
        mPayBtn = (TextView) view.findViewById(R.id.pop_set_pay_btn);
        mBlankView = (View) view.findViewById(R.id.pop_set_account_blank);

        mBlankView.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mPayBtn.setOnClickListener(this);
    }

    /**
     * 设置属性
     */

    private void setProperty() {
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

//        设为可触
        setFocusable(true);

        // Giving the popup a background drawable (transparent, so the layout's own look shows) is
        // what lets outside taps and the back key dismiss it on older Android releases.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        setAnimationStyle(2131689744);

        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View view) {
        // Clicks from all three wired views arrive here and are told apart by view id; the blank
        // area and the close icon both just dismiss.
        switch (view.getId()){

            case R.id.pop_set_account_blank:
                dismiss();
                break;

            case R.id.pop_set_close:
                dismiss();
                break;

            case R.id.pop_set_pay_btn:
                break;
        }
    }
}
