/*
 * Shows a full-screen search input and hands the entered key to the listener given at
 * construction. The constructor inflates the layout, sets the window properties and makes this
 * popup the click listener for both buttons. Both buttons hide the keyboard first; cancel then
 * dismisses, while submit passes the key on and dismisses only when a listener is present.
 */
package com.talnonia.service.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.utils.StringUtil;

/**
 * 订单搜索输入弹窗
 */

public class OrderSearchPop extends PopupWindow implements View.OnClickListener {
    private View view;
    private EditText mSearchEt;

    private Context context;
    private PopClickListener mListener;

    public OrderSearchPop(Context context, PopClickListener listener) {
        view = LayoutInflater.from(context).inflate(R.layout.pop_order_search, null);
        this.context = context;
        this.mListener = listener;
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        mSearchEt = view.findViewById(R.id.et_search);
        TextView cancelBtn = view.findViewById(R.id.btn_cancel);
        TextView submitBtn = view.findViewById(R.id.btn_submit);

        cancelBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @SuppressLint("WrongConstant")
    private void setProperty() {
        // 设置弹窗尺寸
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //让它获取焦点
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // 设置透明背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        // 设置动画播放
        this.setAnimationStyle(R.style.Popupwindow);
        // Keeps the keyboard in its current state when the popup shows; onClick hides it
        // explicitly.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }

    @Override
    public void onClick(View v) {
        //收起软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                dismiss();
                break;
            case R.id.btn_submit:
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                if (mListener != null) {
                    // When StringUtil reports the field empty, "" is sent, so a blank submit still
                    // reaches the listener with an empty key.
                    String searchKey = StringUtil.isEmpty(StringUtil.getTextViewString(mSearchEt)) ? "" : StringUtil.getTextViewString(mSearchEt);
                    mListener.submitClick(searchKey);
                    // The popup closes here only because a listener exists; with none, submit just
                    // hides the keyboard and the popup stays open.
                    dismiss();
                }
                break;
        }
    }

    public interface PopClickListener {
        void submitClick(String key);
    }
}
