/*
 * Shows a full-screen popup where the user picks a reason for cancelling or ending an order, can
 * type extra text, and, for two service names, sets a goods-status checkbox. The constructor
 * inflates the layout and sets window properties. It then runs initView, which creates the empty
 * reason adapter, before getCancelReason, whose reply fills that adapter. Confirm checks the
 * selection, stores the typed text and calls ClickResult(true) without dismissing. The caller then
 * reads getReason, getReasonId, getReasonName, getInputState and getGoodsStatus. Cancel hides the
 * keyboard and dismisses without calling the listener.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.CancelReasonAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.CancelReason;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;

public class ExitOrderReasonPopUpWindow extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView tvCodeConfirm;
    private TextView tvCodeCancel;
    public EditText etCount;
    private Context context;
    private LayoutInflater inflater;
    private View view;
    private ClickResultListener listener;
    private ListView mReasonLv;
    private CancelReasonAdapter mReasonAdapter;
    /**
     * Set only when confirm is pressed, to the field's text or "" when that text is empty; until
     * then it stays "".
     */
    private String reason = "";
    private LinearLayout mCheckLayout;
    private CheckBox mStatusCheck;
    /**
     * "1" when the checkbox is ticked and "0" otherwise; onCheckedChanged keeps it in step, and
     * initView sets it directly for locked order states.
     */
    private String goodsStatus = "0";
    private boolean isCancel;
    private String orderState;
    private String serverName;
    private TextView mTitle;

    public ExitOrderReasonPopUpWindow(Context context,boolean isCancel,String serverName,String orderState,ClickResultListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.isCancel = isCancel;
        this.serverName = serverName;
        this.orderState = orderState;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.layout_popupwindow_exitorder, null);
        setContentView(view);
        setProperty();
        initView();
        getCancelReason();
        initListener();
    }

    private void getCancelReason() {
        OrderRequests.getInstance().getCancelReasons(context, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // The TypeToken keeps the generic element type, so Gson builds CancelReason items
                // rather than untyped maps.
                CurrencyDataArray<CancelReason> dataArray = (CurrencyDataArray<CancelReason>) new Gson().fromJson(result, new TypeToken<CurrencyDataArray<CancelReason>>() {
                }.getType());
                // Only a code of "1" counts as success; any other code shows the server's message
                // and leaves the list as it was.
                if ("1".equals(dataArray.getCode())) {
                    if(dataArray.getData() != null && dataArray.getData().size() > 0) {
                        mReasonAdapter.replaceItems(dataArray.getData());
                    } else {
                        // With no reasons, the list is hidden and the free-text field is shown so
                        // a reason can still be typed; the getters then fall back because the
                        // adapter count is 0.
                        mReasonLv.setVisibility(View.GONE);
                        etCount.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(context, dataArray.getMessage());
                }
            }

            @Override
            public void onFailed() {
                // After a failure the adapter stays empty, so confirm passes its selection check
                // and submits only the typed text.
                ToastUtil.showToast(context, "获取取消原因失败");
            }
        });
    }

    private void initListener() {
        tvCodeConfirm.setOnClickListener(this);
        tvCodeCancel.setOnClickListener(this);
    }

    private void initView() {
        tvCodeConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCodeCancel = (TextView) view.findViewById(R.id.tv_cancel);
        etCount = (EditText) view.findViewById(R.id.et_count);
        mCheckLayout = (LinearLayout) view.findViewById(R.id.linear_check);
        mStatusCheck = (CheckBox) view.findViewById(R.id.material_check);
        mTitle = (TextView) view.findViewById(R.id.title);

        mReasonLv = (ListView) view.findViewById(R.id.lv_cancel);
        // equals is called on serverName, and on orderState inside this branch, so both must be
        // non-null here.
        if (serverName.equals("送装") || serverName.equals("只送")) {
            mCheckLayout.setVisibility(View.VISIBLE);
            // The checked-change listener is attached only further down, so this setChecked does
            // not reach onCheckedChanged; goodsStatus is set by hand, and the box is made
            // unclickable so it stays ticked.
            if (orderState.equals("2") || orderState.equals("1")) {
                mStatusCheck.setChecked(true);
                goodsStatus = "1";
                mStatusCheck.setClickable(false);
            }
        } else {
            mCheckLayout.setVisibility(View.GONE);
        }
        
        //取消或终止理由
        if(!isCancel){
            // When not cancelling, the termination title and hint replace the layout's own text.
            mTitle.setText("终止理由");
            etCount.setHint("请输入终止服务理由");
        }
        mStatusCheck.setOnCheckedChangeListener(this);
        // Starts with no items; getCancelReason later supplies them through replaceItems.
        mReasonAdapter = new CancelReasonAdapter(context, null, R.layout.item_cancel_dialog);
        // A reason whose inputstate is 1 shows the text field; any other value clears and hides
        // it, so stale text is not sent with a reason that takes none.
        mReasonAdapter.setOnReasonClickListener(position -> {
            mReasonAdapter.setSelectedPosition(position);
            if (mReasonAdapter.getItem(position).getInputstate() == 1) {
                etCount.setVisibility(View.VISIBLE);
            } else {
                etCount.setText("");
                etCount.setVisibility(View.GONE);
            }

        });

        mReasonLv.setAdapter(mReasonAdapter);
    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        BitmapDrawable dw = new BitmapDrawable();
        this.setBackgroundDrawable(dw);
    }

    public interface ClickResultListener {
        void ClickResult(boolean confirm);
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    /**
     * Falls back to 1 when no reasons are loaded, which matches the empty case where the field is
     * shown. Example: two reasons loaded, second selected with inputstate 0, returns 0.
     */
    public int getInputState() {
        int inputstate = 1;
        if(mReasonAdapter.getCount() > 0){
            inputstate = mReasonAdapter.getItem(mReasonAdapter.getSelectedPosition()).getInputstate();
        }
        
        return inputstate;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Expects a loaded list with a selection; unlike getReasonName and getInputState, it has no
     * fallback for an empty list.
     */
    public String getReasonId() {
        return mReasonAdapter.getItem(mReasonAdapter.getSelectedPosition()).getId();
    }

    public String getReasonName() {
        String reasonname = "";
        if(mReasonAdapter.getCount() > 0) {
            reasonname = mReasonAdapter.getItem(mReasonAdapter.getSelectedPosition()).getReasonname();
        }

        return reasonname;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            goodsStatus = "1";
        } else {
            goodsStatus = "0";
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // A selected position of -1 means nothing is picked, and it blocks confirm only
                // when reasons exist.
                if(mReasonAdapter.getCount() > 0 && mReasonAdapter.getSelectedPosition() == -1) {
                    ToastUtil.showToast(context, "请选择取消原因");
                    return;
                }
                reason = StringUtil.isEmpty(StringUtil.getTextViewString(etCount)) ? "" : StringUtil
                        .getTextViewString(etCount);

                // The keyboard is hidden through the shared BaseActivity instance, and the popup
                // stays shown, so dismissing is left to the listener.
                BaseActivity.instance.hideInputEt(etCount);
                listener.ClickResult(true);
                break;
            case R.id.tv_cancel:
                //隐藏不是弹出的
                InputMethodManager imm=(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etCount.getWindowToken(),0);
                dismiss();
                break;
            default:
                break;

        }

    }

}
