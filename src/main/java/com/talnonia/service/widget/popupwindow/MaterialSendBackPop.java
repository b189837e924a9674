/*
 * Shows a popup for sending back a quantity of a material, with an optional reason, and checks the
 * quantity against the given stock amount before reporting it. Construction inflates the layout,
 * applies the window settings and binds the views, then fills them: the quantity starts at "1" and
 * a delayed message later opens the keyboard. The listener comes in through the constructor, and
 * submit reaches it only after validation passes, after which the popup dismisses itself. Cancel
 * hides the keyboard and dismisses.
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
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;

public class MaterialSendBackPop extends PopupWindow implements View.OnClickListener, Handler.Callback {
    private Context context;
    private LayoutInflater inflater;
    private View view;
    private TextView mTitle;
    private EditText mNumEt;
    private EditText mReasonEt;
    private TextView mCancelBtn;
    private TextView mSubmitBtn;
    private TextView mUnit;
    private String materialName;
    private String unit;
    private String amount;
    private boolean canPoint;
    private PopClickListener mListener;
    private Handler mHandler = new Handler(this);
    private static final int WHAT = 100; //自定义Handler的what
    private static final long TIME = 300; //延迟弹出键盘的时间
    public MaterialSendBackPop(Context context, String materialName, String unit, String amount, boolean canPoint, PopClickListener listener){
        this.context = context;
        this.materialName = materialName;
        this.unit = unit;
        this.amount = amount;
        this.canPoint = canPoint;
        this.mListener = listener;
        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_input_material_and_reason, null);
        setContentView(view);
        setProperty();
        initView();
        initData();
    }

    private void initData() {
        mTitle.setText(materialName);
        // The starting quantity is 1 whatever the stock, but submit still checks it; with a stock
        // of "0", the default 1 is rejected with the stock toast.
        mNumEt.setText("1");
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

        // The keyboard opens 300 ms later through handleMessage, once the field has requested
        // focus.
        mHandler.sendEmptyMessageDelayed(WHAT, TIME);
    }

    private void initView() {
        mTitle = view.findViewById(R.id.input_material_tv);
        mNumEt = view.findViewById(R.id.input_material_et);
        mCancelBtn = view.findViewById(R.id.btn_pop_cancel);
        mSubmitBtn = view.findViewById(R.id.btn_pop_submit);
        mUnit = view.findViewById(R.id.input_unit_tv);
        mReasonEt = view.findViewById(R.id.input_reason_et);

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
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }
    @Override
    public boolean handleMessage(Message message) {
        // Shows the keyboard on the quantity field for any message on this handler; the reason
        // field gets no automatic keyboard.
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
                // Checks run in order: empty field, parse, not positive, above stock. Each failure
                // shows a toast and returns with the popup still open.
                if (StringUtil.isEmpty(StringUtil.getTextViewString(mNumEt))) {
                    ToastUtil.showToast(context, "请输入数量");
                    return;
                } else {
                    try {
                        double num = Double.valueOf(StringUtil.getTextViewString(mNumEt));
                        // amount is parsed on every submit, so a non-numeric stock string also
                        // falls into the catch below. Example with amount "5": "3.5" passes, "0"
                        // or "-1" gets the re-enter toast, "6" the stock toast, and "abc" the
                        // input-error toast.
                        double amountD = Double.valueOf(amount);
                        if (num <= 0) {
                            ToastUtil.showToast(context, "请重新输入数量");
                            return;
                        } else if (num > amountD) {
                            ToastUtil.showToast(context, "数量已超过库存量,请重新输入");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast(context, "数量输入有误,请重新输入");
                        return;
                    }

                }
                // The quantity sent is the trimmed field text, not the parsed double, so "3.50"
                // arrives as "3.50". Dismissal happens only inside this branch, so with no
                // listener a valid submit leaves the popup open.
                if (mListener != null) {
                    String reason = StringUtil.isEmpty(StringUtil.getTextViewString(mReasonEt)) ? "" : StringUtil.getTextViewString(mReasonEt);
                    mListener.submitClick(mNumEt.getText().toString().trim(), reason);
                    dismiss();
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
        void submitClick(String num, String reason);
    }
}
