/*
 * Shows a full-screen popup with a title, one text field and cancel and submit buttons, and passes
 * the trimmed text to a PopClickListener. The short constructor passes an empty title and hint and
 * isAuto false, so the layout's own title and hint remain. With isAuto, the cancel button shows a
 * skip label but behaves the same. Both buttons hide the keyboard first.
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
import com.talnonia.service.utils.StringUtil;

public class ExplainPop extends PopupWindow implements View.OnClickListener {
    /**
     * These field initializers run before the constructor body, so the view already exists when
     * setContentView and initView use it.
     */
    private LayoutInflater inflater = BaseApplication.getInflater();
    private View view = inflater.inflate(R.layout.layout_explain,null);
    private Context context;
    private PopClickListener mListener;
    private TextView mTitleTv;
    private EditText mInputEt;
    private TextView mCancelBtn;
    private TextView mSubmitBtn;
    private String title;
    private String etHint;
    private boolean isAuto;

    public ExplainPop(Context context, PopClickListener listener) {
        this(context,"","",false,listener);
    }

    public ExplainPop(Context context, String title, String hint, boolean isAuto, PopClickListener listener) {
        this.title = title;
        this.etHint = hint;
        this.context = context;
        this.isAuto = isAuto;
        this.mListener = listener;
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        mTitleTv = (TextView) view.findViewById(R.id.title);
        mInputEt = (EditText) view.findViewById(R.id.et_input);
        mCancelBtn = (TextView) view.findViewById(R.id.btn_cancel);
        mSubmitBtn = (TextView) view.findViewById(R.id.btn_submit);

        mCancelBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);

        // Title and hint are applied only when non-empty, which leaves the layout defaults
        // otherwise.
        if (!StringUtil.isEmpty(title)) {
            mTitleTv.setText(title);
        }
        
        if (!StringUtil.isEmpty(etHint)) {
            mInputEt.setHint(etHint);
        }

        if(isAuto) {
            mCancelBtn.setText("跳过");
        }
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
    }

    @Override
    public void onClick(View v) {
        // Looked up once per click and null-checked before each hide, using the clicked button's
        // window token.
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

                // Without a listener, submit only hides the keyboard and the popup stays open.
                if(mListener != null) {

                    // Always reports isSubmit true; the trimmed text may be an empty string.
                    mListener.submitClick(true, mInputEt.getText().toString().trim());
                    dismiss();
                }

                break;
        }
    }
}
