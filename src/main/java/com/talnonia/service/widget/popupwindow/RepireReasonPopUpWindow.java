/*
 * Shows a full-screen input popup where the user types a reason and then confirms or cancels. The
 * constructor attaches the layout, applies the window settings and finds the views. Only after
 * that does it register the click handler, which needs the buttons to exist. Confirm stores the
 * typed text for getReason and notifies the listener, while cancel closes the popup without
 * notifying it.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.utils.StringUtil;

public class RepireReasonPopUpWindow extends PopupWindow implements View.OnClickListener {

    private TextView tvCodeCancel;
    private TextView tvCodeConfirm;
    public EditText etCount;

    private LayoutInflater inflater;
    private View view;
    private Context context;

    private ClickResultListener listener;
    /**
     * Stays null until confirm is pressed, and each confirm overwrites it with the current text of
     * etCount.
     */
    private String reason;

    public RepireReasonPopUpWindow(Context context, ClickResultListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_repirealert, null);
        setContentView(view);
        setProperty();
        initView();
        initListener();
    }

    private void initListener() {
        tvCodeConfirm.setOnClickListener(this);
        tvCodeCancel.setOnClickListener(this);
    }

    private void initView() {
        tvCodeConfirm = view.findViewById(R.id.tv_code_confirm);
        tvCodeCancel = view.findViewById(R.id.tv_code_cancel);
        etCount = view.findViewById(R.id.et_sctv_count);
    }

    private void setProperty() {
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // An empty BitmapDrawable serves as the window background and draws nothing.
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    public interface ClickResultListener {
        void ClickResult(boolean type);
    }

    public String getReason() {
        return reason;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code_confirm:
                // The reason is captured before the listener runs, so the callback can read it
                // through getReason. Confirm does not dismiss the popup, so the caller must close
                // it, for example after checking that the reason is not empty.
                reason = StringUtil.getTextViewString(etCount);
                // This relies on BaseActivity.instance being set when confirm is tapped.
                BaseActivity.instance.hideInputEt(etCount);
                listener.ClickResult(true);
                break;
            case R.id.tv_code_cancel:
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard through the system service, then closes without
                // notifying the listener.
                imm.hideSoftInputFromWindow(etCount.getWindowToken(), 0);
                dismiss();
                break;
        }

    }
}
