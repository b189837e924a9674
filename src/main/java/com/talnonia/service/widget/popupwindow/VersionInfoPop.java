/*
 * Full-screen popup announcing that a new version is available, with confirm and cancel buttons.
 * The constructor stores the version string and listener, inflates pop_version_info, applies
 * window properties, then initView wires both buttons and builds the message text. Confirm calls
 * the listener with true and dismisses; cancel dismisses without calling the listener.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

public class VersionInfoPop extends PopupWindow implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;
    private View view;
    private TextView mSureBtn,mCancelBtn,mVersionMessage;
    private BtnOnClickListener listener;
    private String versionNumber;

    public VersionInfoPop(Context context,String versionNumber,BtnOnClickListener listener) {
        this.context = context;
        this.versionNumber = versionNumber;
        this.listener = listener;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_version_info,null);

        setContentView(view);
        setProperty();

        initView();
    }

    private void initView() {
        mVersionMessage = (TextView) view.findViewById(R.id.pop_version_message);
        // The confirm button is looked up by a numeric id and onClick matches the same number, so
        // the two must change together.
        mSureBtn = (TextView) view.findViewById(2131231942);
        mCancelBtn = (TextView) view.findViewById(R.id.pop_version_cancel);

        mSureBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);

        // The version string is concatenated into a fixed sentence; a null versionNumber would
        // appear as the text "null".
        mVersionMessage.setText("发现最新版本" + versionNumber + "可以进行更新.");

    }

    /**
     * 设置动画值
     */

    private void setProperty() {
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        setAnimationStyle(2131689744);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case 2131231942:
                // With no listener, tapping confirm does nothing at all, not even dismiss.
                if (null != listener){
                    listener.btnClick(true);
                    dismiss();
                }
                break;
            case R.id.pop_version_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Only the confirm button calls this, always passing true.
     */
    public interface BtnOnClickListener{

        void btnClick(boolean b);
    }
}
