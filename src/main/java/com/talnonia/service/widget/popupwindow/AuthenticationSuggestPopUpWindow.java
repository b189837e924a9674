/*
 * Full-screen notice popup built with the application-wide inflater; its only interaction is a
 * button that dismisses it. The constructor passes the context to PopupWindow, inflates the
 * layout, applies the window properties, then wires the button. Nothing is reported back to the
 * caller.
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
 * @类名 AuthenticationSuggestPopUpWindow
 * @描述 提示上传身份证弹窗
 */

public class AuthenticationSuggestPopUpWindow extends PopupWindow {
    Context context;
    LayoutInflater inflater;
    private View view;
    private TextView auTv;

    /**
     * Instantiates a new Authentication suggest pop up window.
     *
     * @param context the context
     */
    public AuthenticationSuggestPopUpWindow(Context context) {
        super(context);
        this.context = context;
        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.update_idcard, null);
        setContentView(view);
        setProperty();
        initView();


    }

    private void initView() {
        auTv = view.findViewById(R.id.save_idcard_tv);
        auTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setProperty() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable with a transparent background; outside touch is not enabled here, so the
        // button is the popup's own way to close.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
