/*
 * Generic popup with a title and a text field that brings up the soft keyboard shortly after it is
 * built and hands the entered text to a PopClickListener on confirm. The constructor stores title
 * and hint, inflates the layout, applies window properties, lets initView wire the buttons and
 * post a delayed message, then lets initData apply the title and hint. The handler receives that
 * message 300 ms later and asks InputMethodManager to show the keyboard for the field. Both
 * buttons hide the keyboard before dismissing; only confirm reports the text, and only when a
 * listener is set.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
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

public class UniversalInputPop extends PopupWindow implements View.OnClickListener,Handler.Callback{

    private Context context;
    private EditText mInputEt;
    private TextView mCancelBtn,mSureBtn;
    /**
     * Handler(Callback) binds to the constructing thread's Looper, so the popup must be built on a
     * thread with one, normally the main thread; as a field initializer it exists before initView
     * posts to it.
     */
    private Handler mHandler = new Handler(this);
    private TextView mTitleTxt;
    private LayoutInflater inflater;
    private View view;
    /**
     * Message code that handleMessage matches to show the keyboard.
     */
    private static final int WHAT = 100;
    /**
     * Delay in milliseconds before the keyboard is requested, giving the window time to appear.
     */
    private static final long TIME = 300;
    private String titleStr;
    private String hintStr;
    private PopClickListener mListener;

    public UniversalInputPop(Context context,String titleStr,String hintStr) {
        this.context = context;
        this.titleStr = titleStr;
        this.hintStr = hintStr;
        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_uni_input,null);

        setContentView(view);
        setProperty();

        initView();
        initData();
    }

    private void initData() {
        // An empty title or hint keeps whatever text the layout defines.
        if (!StringUtil.isEmpty(titleStr)){
            mTitleTxt.setText(titleStr);
        }

        if (!StringUtil.isEmpty(hintStr)){
            mInputEt.setHint(hintStr);
        }
    }

    private void initView() {
        mTitleTxt = (TextView) view.findViewById(R.id.pop_uni_input_title);
        mInputEt = (EditText) view.findViewById(R.id.pop_uni_input_et);
        mCancelBtn = (TextView) view.findViewById(R.id.btn_cancel);
        mSureBtn = (TextView) view.findViewById(R.id.pop_uni_input_sure);

        mCancelBtn.setOnClickListener(this);
        mSureBtn.setOnClickListener(this);

        // show the keyboard once the window is up
        mHandler.sendEmptyMessageDelayed(WHAT,TIME);
    }

    /**
     * 设置动画值
     */

    private void setProperty() {
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setOutsideTouchable(true);

//        设为可触
        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        setAnimationStyle(2131689744);

        // Adjust-resize lets the window shrink when the keyboard opens instead of being covered by
        // it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what){
            case WHAT:
                // The InputMethodManager is fetched through the field's context; flags 0 asks for
                // the keyboard with no extra options.
                InputMethodManager imm = (InputMethodManager) mInputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mInputEt,0);
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel:
                InputMethodManager imm3 = (InputMethodManager) mInputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden using the field's window token while the popup window
                // still exists, before dismiss() removes it.
                imm3.hideSoftInputFromWindow(mInputEt.getWindowToken(),0);

                dismiss();
                break;
            case R.id.pop_uni_input_sure:
                InputMethodManager imm2 = (InputMethodManager) mInputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(mInputEt.getWindowToken(),0);

                if (mListener != null){
                    // The listener gets the raw, untrimmed text, which can be empty.
                    mListener.submitClick(mInputEt.getText().toString());
                }

                dismiss();
                break;
        }
    }

    public interface PopClickListener{
        void submitClick(String string);
    }

    /**
     * Passing null turns off the confirm callback, since onClick checks for null.
     */
    public void setPopClickListener(PopClickListener listener){
        this.mListener = listener;
    }
}
