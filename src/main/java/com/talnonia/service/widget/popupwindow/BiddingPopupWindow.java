/*
 * Fills the screen with a price field, confirm and cancel buttons and a backdrop view, all routed
 * through one onClick by view id. The field takes the MoneyInput filter. Confirm checks the text,
 * hides the keyboard, dismisses, and only then hands the text to the listener. Cancel and backdrop
 * taps close the window without any callback, so the caller hears only of a confirmed price.
 */
package com.talnonia.service.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.utils.MoneyInput;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;

/**
 * 订单竞价弹窗: 输入竞价金额(最多两位小数), 确认后把金额交给调用方提交竞价并关闭
 */
public class BiddingPopupWindow extends PopupWindow implements View.OnClickListener {

    private LayoutInflater inflater;
    private View view;
    private Activity context;
    private BiddingListener listener;

    private View vCancel;
    private EditText mPriceEt;
    private TextView mSureTv;
    private TextView mCancelTv;

    public BiddingPopupWindow(Activity context, BiddingListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_bidding_price, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        vCancel = view.findViewById(R.id.pop_bidding_price_ll);
        mPriceEt = view.findViewById(R.id.et_bidding_price);
        mSureTv = view.findViewById(R.id.tv_bidding_price_sure);
        mCancelTv = view.findViewById(R.id.tv_bidding_price_cancel);

        InputFilter[] filters = {new MoneyInput()};
        // setFilters replaces any filters the layout gave the field, leaving MoneyInput as the
        // only one.
        mPriceEt.setFilters(filters);

        vCancel.setOnClickListener(this);
        mSureTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //输入金额需要获取焦点
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.Popupwindow);
        // ADJUST_RESIZE lets the window shrink above the soft keyboard, keeping the field and
        // buttons visible while typing.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mPriceEt.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_bidding_price_ll:
            // The backdrop and cancel share one path: hide the keyboard, dismiss, and no callback.
            case R.id.tv_bidding_price_cancel:
                hideInput();
                dismiss();
                break;
            case R.id.tv_bidding_price_sure:
                String price = StringUtil.getTextViewString(mPriceEt);
                if (StringUtil.isEmpty(price)) {
                    ToastUtil.showToast(context, "请输入竞价金额");
                    return;
                }
                // The parsed value must be above zero: "0" and "0.00" are refused, "0.01" goes on.
                if (Double.parseDouble(price) <= 0) {
                    ToastUtil.showToast(context, "竞价金额必须大于0");
                    return;
                }
                // The keyboard is hidden while the field is still attached, and the callback comes
                // last, so the listener runs after the window has closed.
                hideInput();
                dismiss();
                // The original string is passed, not the parsed double, so "12.50" keeps its
                // trailing zero.
                listener.onBidding(price);
                break;
        }
    }

    public interface BiddingListener {
        void onBidding(String price);
    }
}
