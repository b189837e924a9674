/*
 * Shows a full-screen popup with one text field and cancel, submit and find buttons, reporting to
 * a PopClickListener. Submit passes the trimmed text with isSubmit true and then dismisses. Find
 * calls findPwd and leaves the popup open, and cancel just dismisses. Each button first hides the
 * keyboard using the clicked button's window token.
 */
package com.talnonia.service.widget.popupwindow;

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
import com.talnonia.service.base.BaseApplication;

public class InputPwdPop extends PopupWindow implements View.OnClickListener {
    private LayoutInflater inflater = BaseApplication.getInflater();
    /**
     * Inflated in a field initializer, so the view exists before the constructor body calls
     * setContentView and initView.
     */
    private View view = inflater.inflate(R.layout.layout_modify_pwd,null);
    private Context context;

    private TextView mCancelBtn;
    private TextView mSubmitBtn;
    private TextView mFindBtn;
    private EditText mInputEt;
    private PopClickListener mListener;

    public InputPwdPop(Context context, PopClickListener listener) {
        this.context = context;
        this.mListener = listener;

        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        mInputEt = (EditText) view.findViewById(R.id.et_input);
        mCancelBtn = (TextView) view.findViewById(R.id.btn_cancel);
        mSubmitBtn = (TextView) view.findViewById(R.id.btn_submit);
        mFindBtn = (TextView) view.findViewById(R.id.btn_find);

        mCancelBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mFindBtn.setOnClickListener(this);
    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.PopupAnimation);
        // Leaves the keyboard's visibility as it was when the popup takes focus.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }

    public interface PopClickListener{
        void submitClick(boolean isSubmit,String content);
        
        /**
         * Called when find is pressed; the popup is not dismissed, so the listener must close it
         * if that is wanted.
         */
        void findPwd();
    }

    @Override
    public void onClick(View v) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (manager != null) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                dismiss();
                break;
            case R.id.btn_submit:
                if (manager != null) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                // With no listener, submit only hides the keyboard and the popup stays open.
                if(mListener != null) {

                    // The trimmed text may be an empty string; nothing here checks it.
                    mListener.submitClick(true, mInputEt.getText().toString().trim());
                    dismiss();
                }

                break;
                
            case R.id.btn_find:
                if (manager != null) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                if(mListener != null) {
                    mListener.findPwd();
                }

                break;
        }
    }
}
