/*
 * Shows a full-screen popup for typing an invite code. Confirm copies the field's text into
 * inviteCode and hides the keyboard through the shared BaseActivity instance. It then calls
 * ClickResult(true) without dismissing, after which the caller reads getInviteCode. Cancel hides
 * the keyboard and dismisses without calling the listener.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.utils.StringUtil;

public class InviteCodePopUpWindow extends PopupWindow implements View.OnClickListener {
    private TextView tvCodeConfirm;
    private TextView tvCodeCancel;
    public EditText etCount;
    private Context context;
    private LayoutInflater inflater;
    private View view;
    /**
     * Null until confirm is first pressed; afterwards it holds what StringUtil.getTextViewString
     * returned at that moment.
     */
    private String inviteCode;
    private ClickResultListener listener;

    public InviteCodePopUpWindow(Context context, ClickResultListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.layout_popupwindow_invitecode, null);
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
        tvCodeConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCodeCancel = (TextView) view.findViewById(R.id.tv_cancel);
        etCount = (EditText) view.findViewById(R.id.et_count);
    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        BitmapDrawable dw = new BitmapDrawable();
        this.setBackgroundDrawable(dw);
    }

    public interface ClickResultListener {
        void ClickResult(boolean confirm);
    }

    /**
     * 获取邀请码
     */
    public String getInviteCode() {
        return inviteCode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The value is stored as returned, with no empty check, unlike the reason popup.
                inviteCode = StringUtil.getTextViewString(etCount);

                // The popup stays shown, so closing it after confirm is left to the listener.
                BaseActivity.instance.hideInputEt(etCount);

                listener.ClickResult(true);
                break;
            case R.id.tv_cancel:
                // Hides the keyboard using the field's window token, then dismisses; the listener
                // hears nothing on cancel.
                InputMethodManager imm=(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etCount.getWindowToken(), 0);
                dismiss();
                break;
            default:
                break;

        }

    }

}
