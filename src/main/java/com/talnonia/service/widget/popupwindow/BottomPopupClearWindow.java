/*
 * Fills the screen with one menu entry whose text comes from the caller, a cancel button and a
 * backdrop view, all handled by one onClick switching on view id. The window is focusable over a
 * transparent background and slides with the take_photo_anim style.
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
 * 底部菜单弹窗: 一个菜单项(文字由调用方传入)和取消。
 * 点击菜单项回调ClickResult(true)并关闭; 取消或点击空白处只关闭
 */
public class BottomPopupClearWindow extends PopupWindow implements View.OnClickListener {

    private LayoutInflater inflater;
    private View view;
    private Activity context;
    private String itemStr;
    private ClickResultListener listener;

    private View vCancel;
    private TextView mItemTv;
    private TextView mCancelTv;

    public BottomPopupClearWindow(Activity context, String itemStr, ClickResultListener listener) {
        super(context);
        this.context = context;
        this.itemStr = itemStr;
        this.listener = listener;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_bottom_clear, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        vCancel = view.findViewById(R.id.pop_bottom_clear_ll);
        mItemTv = view.findViewById(R.id.tv_bottom_clear_item);
        mCancelTv = view.findViewById(R.id.tv_bottom_clear_cancel);

        // itemStr is shown as given; the layout supplies everything else.
        mItemTv.setText(itemStr);

        vCancel.setOnClickListener(this);
        mItemTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus lets the window take key events while it is showing.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bottom_clear_item:
                // The listener runs before dismiss, and the value is always true, because the
                // other choices do not call back at all.
                listener.ClickResult(true);
                dismiss();
                break;
            case R.id.pop_bottom_clear_ll:
            case R.id.tv_bottom_clear_cancel:
                // Cancel and backdrop taps only dismiss, so the caller gets no callback for them.
                dismiss();
                break;
        }
    }

    public interface ClickResultListener {
        void ClickResult(boolean result);
    }
}
