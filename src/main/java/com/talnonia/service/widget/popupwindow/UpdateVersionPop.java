/*
 * Full-screen popup with a single confirm button that reports a tap to SureOnClickListener. The
 * constructor stores the listener, inflates pop_update_version, applies window properties and
 * wires the button. The button handler does not call dismiss() and the window is not set focusable
 * or outside-touchable, so closing it is left to the code that shows it.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

public class UpdateVersionPop extends PopupWindow implements View.OnClickListener{

    private LayoutInflater inflater;
    private View view;
    private Context context;
    private TextView mSureBtn;
    //传递监听方法
    private SureOnClickListener listener;

    public UpdateVersionPop(Context context,SureOnClickListener listener) {
        this.context = context;
        this.listener = listener;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_update_version,null);

        setContentView(view);
        setProperty();

        initView();
    }

    private void initView() {
        mSureBtn = (TextView) view.findViewById(R.id.pop_update_version);

        mSureBtn.setOnClickListener(this);
    }

    /**
     * 设置属性
     */

    private void setProperty() {
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen height with a transparent background means the layout itself covers the
        // whole screen around the button.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        setAnimationStyle(2131689744);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pop_update_version:
                // A null listener turns the tap into a no-op; the window stays up either way.
                if (listener != null){
                    listener.sureClick();
                }
                break;
        }
    }

    /**
     * Callback with no arguments, invoked once per confirm tap.
     */
    public interface SureOnClickListener{
        void sureClick();
    }
}
