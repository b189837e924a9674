/*
 * Shows a popup where a code is typed. Sure passes the trimmed text to an optional
 * SureOnclickListener, cancel dismisses, and the clear icon empties the field. The listener is set
 * after construction with setSureClickListener. showSoftInput, called after the popup is shown,
 * posts a delayed message to a Handler whose callback is this class, so the keyboard is requested
 * for the field 300 ms later.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;

public class InputCodePop extends PopupWindow implements View.OnClickListener, Handler.Callback {
    /**
     * Message code and delay in milliseconds used by showSoftInput for the deferred keyboard
     * request.
     */
    private static final int WHAT = 100;
    private static final long TIME = 300L;
    private LayoutInflater inflater = null;
    private View view = null;
    private TextView mCancelBtn;
    private TextView mSureBtn;
    private EditText mInputEt;
    private ImageView mClearImg;
    private Context context;
    private SureOnclickListener listener;
    /**
     * Created with this class as its Callback on the constructing thread's Looper, so construction
     * needs a thread that has one, such as the main thread.
     */
    private Handler mHandler = new Handler(this);

    public InputCodePop(Context context) {
        this.context = context;
        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.layout_inputcode, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        mInputEt = (EditText) view.findViewById(R.id.mInputEt);
        mSureBtn = (TextView) view.findViewById(R.id.mSureBtn);
        mCancelBtn = (TextView) view.findViewById(R.id.mCancelBtn);
        mClearImg = (ImageView) view.findViewById(R.id.img_clear);

        mSureBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mClearImg.setOnClickListener(this);
    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // -2 is WRAP_CONTENT, so the height fits the layout while the width fills the screen.
        this.setHeight(-2);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set just before, so ADJUST_RESIZE is what applies and the
        // window resizes when the keyboard appears.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    public interface SureOnclickListener {
        void sureOnclick(String code);
    }

    public void setSureClickListener(SureOnclickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mSureBtn:
                String code = mInputEt.getText().toString().trim();
                // The text is trimmed first, so a field holding only spaces becomes "" and is
                // checked as empty before anything is sent.
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.showToast(context, "请输入机器编码!");
                    return;
                }

                // Sure never dismisses the popup; closing it after a valid code is up to the
                // listener.
                if (listener != null) {
                    listener.sureOnclick(code);
                }
                break;
            case R.id.mCancelBtn:
                dismiss();
                break;
            case R.id.img_clear:
                mInputEt.setText("");
                break;

        }
    }
    
    
    public void showSoftInput(){
        mHandler.sendEmptyMessageDelayed(WHAT, TIME);
    }

    /**
     * Every message is handled the same way, and WHAT is the only one sent; returning false also
     * lets the Handler's own handleMessage run.
     */
    @Override
    public boolean handleMessage(Message msg) {
        //弹出软键盘
        InputMethodManager imm = (InputMethodManager) mInputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's own context to get the input manager, and passes flags 0.
        imm.showSoftInput(mInputEt, 0);
        return false;
    }
}
