/*
 * Fills the screen with a layout holding a backdrop view, the message, an ID number field and two
 * buttons, and routes all their taps through one onClick by view id. The agree path checks the
 * number and calls back with it. The cancel path hides the keyboard, dismisses and then calls
 * back. A backdrop tap closes the window only while outside touch is enabled. Focus and outside
 * touch are turned on in setProperty, and a caller may switch them off after construction; the
 * field's touch listener turns focus back on when the user starts typing.
 */
package com.talnonia.service.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;

/**
 * 支付宝授权绑定弹窗: 显示提示内容并输入身份证号码。
 * 同意授权时校验身份证号后回调ClickResult(true, 身份证号), 弹窗保持显示, 绑定成功后由调用方关闭;
 * 暂不授权回调ClickResult(false, null)并关闭。
 */
public class BiddingAliPopUpWindow extends PopupWindow implements View.OnClickListener {

    private LayoutInflater inflater;
    private View view;
    private Context context;
    private String content;
    private ClickResultListener listener;

    private View vCancel;
    private TextView mContentTv;
    private EditText mCardNumberEt;
    private TextView mAgreeTv;
    private TextView mCancelTv;

    public BiddingAliPopUpWindow(Context context, String content, ClickResultListener listener) {
        super(context);
        this.context = context;
        this.content = content;
        this.listener = listener;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_bidding_ali, null);
        setContentView(view);
        setProperty();
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // pop_bidding_ali_ll is treated as the blank area around the dialog, and its clicks are
        // the backdrop taps.
        vCancel = view.findViewById(R.id.pop_bidding_ali_ll);
        mContentTv = view.findViewById(R.id.tv_bidding_ali_content);
        mCardNumberEt = view.findViewById(R.id.et_bidding_ali_card_number);
        mAgreeTv = view.findViewById(R.id.tv_bidding_ali_agree);
        mCancelTv = view.findViewById(R.id.tv_bidding_ali_cancel);

        mContentTv.setText(content);

        vCancel.setOnClickListener(this);
        mAgreeTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);

        // 调用方设为不可获取焦点时(强制绑定), 点击输入框后才让弹窗获取焦点, 否则无法输入
        mCardNumberEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isFocusable()) {
                    // A PopupWindow that is already showing picks up a focus change only after
                    // update(). Returning false lets the EditText still handle the same touch, so
                    // the keyboard can open at once.
                    setFocusable(true);
                    update();
                }
                return false;
            }
        });
    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable by default so the field can take input.
        this.setFocusable(true);
        // onClick reads this flag back to decide whether a backdrop tap may close the window.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.PopupAnimation);
    }

    private void hideInput() {
        // The field's window token is used, so hideInput has to run while the popup is still
        // attached; each caller of it calls it before dismiss.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mCardNumberEt.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_bidding_ali_ll:
                //点击空白处, 调用方设置不可外部关闭时不关闭
                if (isOutsideTouchable()) {
                    hideInput();
                    dismiss();
                }
                break;
            case R.id.tv_bidding_ali_agree:
                String cardNumber = StringUtil.getTextViewString(mCardNumberEt);
                // The empty check comes first, so an empty field gets its own message instead of
                // the ID format message.
                if (StringUtil.isEmpty(cardNumber)) {
                    ToastUtil.showToast(context, "请输入身份证号码");
                    return;
                }
                if (!StringUtil.isIdCard(cardNumber)) {
                    ToastUtil.showToast(context, "请输入正确的身份证号码");
                    return;
                }
                hideInput();
                // Only this path passes a number, and the window stays open after it. The listener
                // must not be null, since the constructor stores it unchecked.
                listener.ClickResult(true, cardNumber);
                break;
            case R.id.tv_bidding_ali_cancel:
                // Dismiss comes before the callback, so the listener runs with the window already
                // closed.
                hideInput();
                dismiss();
                listener.ClickResult(false, null);
                break;
        }
    }

    public interface ClickResultListener {
        void ClickResult(boolean isAgreed, String cardNumber);
    }
}
