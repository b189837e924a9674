/*
 * Shows a popup for entering a quantity of one named material, prefilled with the given amount and
 * labelled with its unit. The constructor inflates the layout, applies the window settings, binds
 * the views and then fills them. initView must run before initData, because initData writes into
 * the views that initView binds. initData also posts a delayed message, which this popup answers
 * as its own Handler callback by opening the soft keyboard on the number field. Submit passes the
 * trimmed text to the registered listener, and cancel closes the popup.
 */
package com.talnonia.service.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

/**
 * 输入数量弹窗
 */

public class MaterialNumberPop extends PopupWindow implements View.OnClickListener, Handler.Callback {

    private Context context;
    private LayoutInflater inflater;
    private View view;
    private TextView mTitle;
    private EditText mNumEt;
    private TextView mCancelBtn;
    private TextView mSubmitBtn;
    private TextView mUnit;
    private PopClickListener mListener;
    private String materialName;
    private String unit;
    private String amount;
    private boolean canPoint;
    /**
     * The Handler is created on the constructing thread, so that thread must have a Looper, as the
     * main thread does; its messages are delivered to handleMessage below.
     */
    private Handler mHandler = new Handler(this);
    private static final int WHAT = 100; //自定义Handler的what
    private static final long TIME = 300; //延迟弹出键盘的时间

    public MaterialNumberPop(Context context, String materialName, String unit, String amount, boolean canPoint) {
        this.context = context;
        this.materialName = materialName;
        this.unit = unit;
        this.amount = amount;
        this.canPoint = canPoint;
        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_input_material, null);
        setContentView(view);
        setProperty();
        initView();
        initData();
    }

    private void initData() {
        mTitle.setText(materialName);
        //若库存为0 则显示为空
        if (amount.equals("0") || amount.equals("0.0")) {
            mNumEt.setText("");
        } else {
            mNumEt.setText(amount);
        }
        mUnit.setText(unit);

        //设置是否可输入小数点
        if (canPoint) {
            //若单位为米 可输入小数点
            if (unit.equals("米")) {
                mNumEt.setInputType(8194);
            } else {
                mNumEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        } else {
            mNumEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        mNumEt.setFocusable(true);
        mNumEt.setFocusableInTouchMode(true);
        mNumEt.requestFocus();

        // The keyboard is not requested here but 300 ms later in handleMessage, after focus has
        // been requested on the field.
        mHandler.sendEmptyMessageDelayed(WHAT, TIME);
    }

    private void initView() {
        mTitle = view.findViewById(R.id.input_material_tv);
        mNumEt = view.findViewById(R.id.input_material_et);
        mCancelBtn = view.findViewById(R.id.btn_pop_cancel);
        mSubmitBtn = view.findViewById(R.id.btn_pop_submit);
        mUnit = view.findViewById(R.id.input_unit_tv);

        mCancelBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @SuppressLint("WrongConstant")
    private void setProperty() {
        // 设置弹窗尺寸
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //让它获取焦点
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // 设置透明背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        // 设置动画播放
        this.setAnimationStyle(R.style.Popupwindow);
        // SOFT_INPUT_STATE_UNCHANGED leaves keyboard visibility to the explicit show and hide
        // calls in this class.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Runs for any message on this handler, whatever its what value, and shows the keyboard on
        // the number field.
        InputMethodManager imm = (InputMethodManager) mNumEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mNumEt, 0);
        return false;
    }

    @Override
    public void onClick(View v) {
        //收起软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.btn_pop_submit:
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Submit does not dismiss, so the popup stays open after handing the text over;
                // with no listener set, the tap only hides the keyboard.
                if (mListener != null) {
                    mListener.submitClick(mNumEt.getText().toString().trim());
                }
                break;
            case R.id.btn_pop_cancel:
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                dismiss();
                break;
        }
    }

    public interface PopClickListener {
        void submitClick(String num);
    }

    /**
     * The listener is read only at click time, so it can be set after construction as long as that
     * happens before the user taps submit.
     */
    public void setPopClickListener(PopClickListener listener) {
        mListener = listener;
    }
}
