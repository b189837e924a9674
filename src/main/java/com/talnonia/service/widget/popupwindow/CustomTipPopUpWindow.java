/*
 * Shows a full-screen confirmation popup with a tip text and up to two buttons whose labels the
 * caller supplies. The right button reports true and the left one false before closing. The
 * layout's pop_cancel_order_ll view swallows taps, so only the buttons close the popup. The short
 * constructor passes the default labels "取消" and "确定" to the long one, which inflates
 * pop_cancel_order_mult and stores the labels before initView reads them.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.utils.StringUtil;

/**
 * 自定义查看提示信息popUpwindow
 */
public class CustomTipPopUpWindow extends PopupWindow {

    Context context;
    ClickResultListener listener;
    LayoutInflater inflater;
    View view;
    String TipInfo, Call;
    public TextView tvTipInfo;
    public TextView tvCall;
    View vCancel;
    public TextView tvCancel;
    private String leftText;
    private String rightText;

    public CustomTipPopUpWindow(Context context, String tipInfo,
                                ClickResultListener listener) {
        this(context, tipInfo, "取消", "确定", listener);
    }

    private void initView() {
        vCancel = view.findViewById(R.id.pop_cancel_order_ll);
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭对话框只能点击按钮
            }
        });

        tvCall = (TextView) view.findViewById(R.id.pop_cancel_order_sure_tv);
        tvCall.setText(rightText);
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called without a null check, so callers must supply one.
                listener.ClickResult(true);
                dismiss();
            }
        });

        tvCancel = (TextView) view.findViewById(R.id.pop_cancel_order_cancel_tv);
        // An empty leftText hides the left button with GONE and registers no listener for it,
        // leaving a single-button notice.
        if (StringUtil.isEmpty(leftText))
            tvCancel.setVisibility(View.GONE);
        else {
            tvCancel.setText(leftText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false tells the listener the user chose the left option.
                    listener.ClickResult(false);
                    dismiss();
                }
            });
        }

        tvTipInfo = (TextView) view.findViewById(R.id.pop_cancel_order_reason_tv);
        tvTipInfo.setText(TipInfo);

    }

    /**
     * Full-screen and focusable with a transparent background; outside touches are not enabled
     * here.
     */
    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * Receives true from the right button and false from the left one.
     */
    public interface ClickResultListener {
        void ClickResult(boolean result);
    }

    /**
     * All fields are assigned before initView, which reads leftText, rightText and TipInfo to fill
     * the views.
     */
    public CustomTipPopUpWindow(Context context, String tipInfo, String left, String right,
                                ClickResultListener listener) {
        super(context);
        this.context = context;
        this.TipInfo = tipInfo;
        this.leftText = left;
        this.rightText = right;
        this.listener = listener;
        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_cancel_order_mult, null);
        setContentView(view);
        setProperty();
        initView();
    }
}
