/*
 * Shows a full-screen notice with a message and one or two buttons, and reports the user's choice
 * to a ClickResultListener as a boolean. Everything is built in the constructor: the layout is
 * inflated, the window properties are set, and then the buttons and message text are bound.
 * setProperty sets a key listener on the content view that consumes back key events reaching it.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.utils.StringUtil;

/**
 * 通知提示弹窗
 */

public class NoticePop extends PopupWindow {
    View vCancel;
    Context context;
    ClickResultListener listener;
    LayoutInflater inflater;

    public TextView tvCall;
    String Call;
    public TextView tvCancel;
    public TextView tvTipInfo;
    String TipInfo;
    private String leftText;
    private String rightText;
    View view;

    public NoticePop(Context context, String TipInfo,String leftText ,String rightText, ClickResultListener listener2) {
        super(context);
        this.context = context;
        this.TipInfo = TipInfo;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener2;
        inflater =BaseApplication.getInflater();
        view = inflater.inflate(R.layout.popwin_notice_dig, null);
        setContentView(view);
        setProperty();
        initView();
    }
    private void initView() {
        tvCall = view.findViewById(R.id.btn_pop_submit);
        tvCall.setText(rightText);
        // The right button reports true but leaves the popup open, so the listener or owner has to
        // dismiss it.
        tvCall.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                listener.ClickResult(true);
            }});

        tvCancel = view.findViewById(R.id.btn_pop_cancel);
        // An empty leftText removes the left button from the layout and leaves a single-button
        // notice; otherwise the left button reports false and then dismisses.
        if (StringUtil.isEmpty(leftText)) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(leftText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.ClickResult(false);
                    dismiss();
                }
            });
        }

        tvTipInfo = view.findViewById(R.id.tvTipInfo);
        tvTipInfo.setText(TipInfo);

    }
    private void setProperty() {
        // 设置弹窗尺寸
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Both dimensions match the parent, and with the transparent background the notice layout
        // alone sets what is visible.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置透明背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setFocusable(true);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // 拦截返回键
        view.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if(i == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
    }
    public interface ClickResultListener {
        void ClickResult(boolean isTrue);
    }
}
