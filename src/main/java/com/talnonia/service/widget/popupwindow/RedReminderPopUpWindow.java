/*
 * Shows a full-screen confirmation popup with a message and two buttons whose labels the caller
 * can replace. Only the right button notifies the ClickResultListener, always with true, and then
 * dismisses the popup. The left button and the backdrop view only dismiss it.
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
import com.talnonia.service.utils.StringUtil;

public class RedReminderPopUpWindow extends PopupWindow {

    private LayoutInflater inflater;
    private View view;

    public TextView tvCall;
    public TextView tvCancel;
    public TextView tvTipInfo;
    private View vCancel;

    private Context context;
    private String reminderStr;
    private String leftBtnStr;
    private String rightBtnStr;
    private ClickResultListener listener;

    /**
     * listener must be non-null, because the right button calls it without a null check.
     */
    public RedReminderPopUpWindow(Context context, String reminderStr, String leftBtnStr, String rightBtnStr, ClickResultListener listener) {
        super(context);
        this.context = context;
        this.reminderStr = reminderStr;
        this.leftBtnStr = leftBtnStr;
        this.rightBtnStr = rightBtnStr;
        this.listener = listener;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_call, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        vCancel = view.findViewById(R.id.v_cancel);
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvCall = view.findViewById(R.id.tv_call);
        // When StringUtil.isEmpty reports the label as empty, the label text from the layout is
        // kept.
        if (!StringUtil.isEmpty(rightBtnStr))
            tvCall.setText(rightBtnStr);

        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the popup showing.
                listener.ClickResult(true);
                RedReminderPopUpWindow.this.dismiss();
            }
        });

        tvCancel = view.findViewById(R.id.tv_cancel);
        if (!StringUtil.isEmpty(leftBtnStr))
            tvCancel.setText(leftBtnStr);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling never reaches the listener, so callers never receive a false result.
                dismiss();
            }
        });

        tvTipInfo = view.findViewById(R.id.tv_tipinfo);
        // Unlike the button labels, reminderStr is always written, so passing null clears the
        // layout's text.
        tvTipInfo.setText(reminderStr);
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
