/*
 * Shows a full-screen prompt with a message and two buttons whose labels come from the
 * pop_call_store layout. The call button reports true to the ClickResultListener and then
 * dismisses the popup. The cancel button and the backdrop view only dismiss it, so the listener
 * never receives false.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

public class ReversedCustomPop extends PopupWindow {

    LayoutInflater inflater;
    View view;

    public TextView tvCall;
    public TextView tvCancel;
    public TextView tvTipInfo;
    View vCancel;

    Context context;
    String TipInfo;
    ClickResultListener listener;

    /**
     * listener must be non-null, because the call button invokes it without a check. tipInfo is
     * written to the message view as given, so null clears the layout's text.
     */
    public ReversedCustomPop(Context context, String tipInfo, ClickResultListener listener) {
        super(context);
        this.context = context;
        this.TipInfo = tipInfo;
        this.listener = listener;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_call_store, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        vCancel = view.findViewById(R.id.v_cancel);
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReversedCustomPop.this.dismiss();
            }
        });

        tvCall = view.findViewById(R.id.tv_call);
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before dismissing, so an exception thrown by the
                // listener leaves the popup showing.
                listener.ClickResult(true);
                ReversedCustomPop.this.dismiss();
            }
        });

        tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReversedCustomPop.this.dismiss();
            }
        });

        tvTipInfo = view.findViewById(R.id.tv_tipinfo);
        tvTipInfo.setText(TipInfo);
    }

    private void setProperty() {
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface ClickResultListener {
        void ClickResult(boolean type);
    }

}
