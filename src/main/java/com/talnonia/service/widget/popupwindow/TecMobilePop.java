/*
 * Full-screen popup that shows a phone number in masked form and, when its row is tapped, opens
 * the dialer with the full number and then dismisses. The constructor stores the context and
 * number, inflates pop_tec_mobile with an inflater taken from that context, applies window
 * properties, then initView fills the label and wires the row. The stored context is used later to
 * start the dial activity.
 */
package com.talnonia.service.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.utils.StringUtil;

public class TecMobilePop extends PopupWindow implements View.OnClickListener{

    private Context context;
    private View view;
    private RelativeLayout mMobileRl;
    private TextView mMobileTv;
    private String mobile;

    public TecMobilePop(Context context,String mobile) {
        this.context = context;
        this.mobile = mobile;

        view = LayoutInflater.from(context).inflate(R.layout.pop_tec_mobile,null);

        setContentView(view);
        setProperty();

        initView();
    }

    private void initView() {
        mMobileRl = (RelativeLayout) view.findViewById(R.id.pop_tec_rl);
        mMobileTv = (TextView) view.findViewById(R.id.pop_tec_tv);

        mMobileRl.setOnClickListener(this);

        // The label shows StringUtil.getSecretTel's form of the number, while the dial intent uses
        // the raw mobile string.
        mMobileTv.setText(StringUtil.getSecretTel(mobile));
    }

    /**
     * 设置动画值
     */

    @SuppressLint("WrongConstant")
    private void setProperty() {
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //        设为可触
        setFocusable(true);
        // With focus and outside touch enabled, the back key and taps outside the window can close
        // it as well as the row tap.
        setOutsideTouchable(true);


        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setFocusable(true);
        setBackgroundDrawable(dw);

        //设置弹出窗体动画效果
        setAnimationStyle(2131689744);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
             case R.id.pop_tec_rl:
                 // ACTION_DIAL only opens the dialer with the number filled in and does not place
                 // the call, so no call permission is required.
                 Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + mobile));
                 context.startActivity(intent);
                 dismiss();
                 break;
        }
    }
}
