/*
 * Shows a full-screen focusable popup with a tip text and three ways to close it. The confirm text
 * reports true to the listener and closes. The cancel text and the layout's pop_cancel_order_ll
 * view close without telling the listener. The constructor stores the tip and listener, then
 * inflates the layout, applies the window settings and wires the views in that order.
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

/**
 * 自定义查看提示信息popUpwindow
 */
public class CustomPopUpWindow extends PopupWindow {

    Context context;
    ClickResultListener listener;
    LayoutInflater inflater;
    View view;
    String TipInfo;
    public TextView tvTipInfo;
    public TextView tvCall;
    View vCancel;
    public TextView tvCancel;

    public CustomPopUpWindow(Context context, String tipInfo,
                             ClickResultListener listener) {
        super(context);
        this.context = context;
        this.TipInfo = tipInfo;
        this.listener = listener;
        // The inflater comes from BaseApplication.getInflater, not from the given context.
        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_cancel_order, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        vCancel = view.findViewById(R.id.pop_cancel_order_ll);

        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvCall = (TextView) view.findViewById(R.id.pop_cancel_order_sure_tv);
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called without a null check, so a listener is required. This is the
                // only place it is told anything.
                listener.ClickResult(true);
                dismiss();
            }
        });

        tvCancel = (TextView) view.findViewById(R.id.pop_cancel_order_cancel_tv);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvTipInfo = (TextView) view.findViewById(R.id.pop_cancel_order_reason_tv);
        // The text is set once from the constructor argument; later changes go through the public
        // tvTipInfo.
        tvTipInfo.setText(TipInfo);

    }

    /**
     * Full-screen and focusable with a transparent background; setOutsideTouchable is not called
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
     * Called with true when the user confirms.
     */
    public interface ClickResultListener {
        void ClickResult(boolean result);
    }
}
