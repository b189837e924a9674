/*
 * Shows a title-less dialog pinned to the top of the screen with a keyword field and cancel and
 * search buttons. onCreateView inflates the layout and routes both buttons to onClick, and onStart
 * sizes the window and asks for the soft keyboard. onClick always hides the keyboard first; search
 * then hands the field's text to the listener and closes the dialog, while cancel only closes it.
 */
package com.talnonia.service.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.utils.StringUtil;

/**
 * 订单搜索对话框: 输入关键字, 点击搜索后通过OnOrderSearchListener把关键字交给调用方
 */
public class OrderSearchDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read in onClick, so the search button only works once the view
     * exists.
     */
    private EditText mKeywordEt;
    private OnOrderSearchListener listener;

    public void setListener(OnOrderSearchListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content is set, so it stays ahead of the inflate and return
        // below.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_order_search, container, false);
        mKeywordEt = view.findViewById(R.id.et_order_search_keyword);
        TextView cancelTv = view.findViewById(R.id.tv_order_search_cancel);
        TextView searchTv = view.findViewById(R.id.tv_order_search_submit);
        cancelTv.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //顶部铺满宽度, 弹出软键盘
        Window window = getDialog().getWindow();
        if (window != null) {
            // Done in onStart, when the dialog's window exists, and repeated each time the
            // fragment starts.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        //收起软键盘
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The clicked view belongs to the dialog, so its window token identifies the window
            // that owns the keyboard.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        switch (v.getId()) {
            case R.id.tv_order_search_cancel:
                dismiss();
                break;
            case R.id.tv_order_search_submit:
                //关键字为空时按空串搜索, 即显示全部订单
                String keyword = StringUtil.getTextViewString(mKeywordEt);
                if (listener != null) {
                    // Without a listener the keyword is dropped, but the dialog still closes.
                    listener.onSearch(keyword);
                }
                dismiss();
                break;
        }
    }

    public interface OnOrderSearchListener {
        void onSearch(String keyword);
    }
}
