/*
 * Popup that collects a free-text explanation and hands it to a caller-supplied listener. The
 * constructor inflates the layout with the application-wide inflater, applies full-screen window
 * properties, then wires the two buttons to this class as click listener. Both buttons hide the
 * soft keyboard first; cancel only dismisses, while submit passes the trimmed input to the
 * listener and then dismisses.
 */
package com.talnonia.service.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

/**
 * The type Account explain pop.
 */
public class AccountExplainPop extends PopupWindow implements View.OnClickListener {
    private Context context;
    private TextView mCancelBtn,
            mSubmitBtn;
    private EditText mInputEt;
    private View view;
    /**
     * Assigned by the field initializer, which runs before the constructor body, so it is ready
     * when the constructor inflates the layout; the constructor's context argument is not used for
     * inflation.
     */
    private LayoutInflater inflater = BaseApplication.getInflater();
    private PopClickListener mListener;

    /**
     * The interface Pop click listener.
     */
    public interface PopClickListener {
        /**
         * Submit click.
         *
         * @param isSubmit   the is submit
         * @param expainContext the explain content
         */
        void submitClick(boolean isSubmit, String expainContext);
    }

    /**
     * Instantiates a new Account explain pop.
     *
     * @param context  the context
     * @param listener the listener
     */
    public AccountExplainPop(Context context, PopClickListener listener) {
        view = inflater.inflate(R.layout.pop_accout_explain, null);
        this.context = context;
        this.mListener = listener;
        setContentView(view);
        setProperty();
        // initView looks up children of view, so it has to come after the inflation and
        // setContentView above.
        initView();
    }

    private void initView() {
        mInputEt = view.findViewById(R.id.et_input);
        mCancelBtn = view.findViewById(R.id.tv_offer_cancel);
        mSubmitBtn = view.findViewById(R.id.tv_offer_submit);
        mCancelBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    /**
     * The lint suppression covers the INPUT_METHOD_NEEDED constant handed to setSoftInputMode
     * below. The window is full-screen with a fully transparent ColorDrawable(0) background and is
     * focusable so the EditText can take input.
     */
    @SuppressLint("WrongConstant")
    private void setProperty() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setSoftInputMode(INPUT_METHOD_NEEDED);
    }

    @Override
    public void onClick(View v) {

        // The service lookup may return null, hence the checks before each use; the keyboard is
        // closed through the clicked button's window token.
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.tv_offer_cancel:
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                dismiss();
                break;


            case R.id.tv_offer_submit:
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Without a listener the popup stays open on submit. The flag passed is always
                // true here; trim strips surrounding whitespace, so "  late  " arrives as "late"
                // and a blank field arrives as an empty string.
                if (mListener != null) {
                    mListener.submitClick(true, mInputEt.getText().toString().trim());
                    dismiss();

                }
                break;
        }
    }

}
