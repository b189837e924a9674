/*
 * Shows a popup as wide as the screen and as tall as its content after a scan, with two actions:
 * one for the next service and one to confirm. Clicks are forwarded to a PopOnClickListener that
 * the caller sets through setOnBtnClickListener after construction. Neither action dismisses the
 * popup, so the listener decides when to close it.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

public class ScanResultPop extends PopupWindow implements View.OnClickListener {

    private TextView mNextBtn;
    private TextView mSurBtn;

    private LayoutInflater inflater;
    private View view;
    private Context context;
    /**
     * Null until setOnBtnClickListener is called, and taps before that are ignored.
     */
    private PopOnClickListener listener;

    public ScanResultPop(Context context) {
        this.context = context;
        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_scan_result, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        mNextBtn = view.findViewById(R.id.btn_next_server);
        mSurBtn = view.findViewById(R.id.btn_sur);

        mNextBtn.setOnClickListener(this);
        mSurBtn.setOnClickListener(this);
    }

    private void setProperty() {
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.leftinleftout);
        //设置SoftInputMode
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each setSoftInputMode call replaces the stored mode, so the window ends up with
        // adjust-resize, which lets the soft keyboard shrink the window instead of covering it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_server:
                if (listener != null)
                    listener.nextClick();
                break;
            case R.id.btn_sur:
                if (listener != null)
                    listener.sureClick();
                break;
        }
    }

    /**
     * Can be called at any time, even while the popup is showing, because onClick reads the field
     * on every tap. Passing null makes both buttons do nothing.
     */
    public void setOnBtnClickListener(PopOnClickListener listener) {
        this.listener = listener;
    }

    public interface PopOnClickListener {
        void nextClick();

        void sureClick();
    }
}
