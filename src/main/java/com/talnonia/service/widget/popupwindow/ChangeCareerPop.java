/*
 * Shows a full-screen leave or join request for one worker: the title text chooses which message
 * wraps the worker's name. Two buttons both close the window and then report the choice as a
 * boolean. Nothing else in the layout has a click handler.
 */
package com.talnonia.service.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

/**
 * 离职或入职提醒弹窗: 同意回调btnClick(true), 驳回回调btnClick(false), 两者都关闭弹窗。
 * 不可获取焦点, 返回键和点击空白处不能关闭, 必须选择其一
 */
public class ChangeCareerPop extends PopupWindow implements View.OnClickListener {

    private LayoutInflater inflater;
    private View view;
    private Activity context;
    private String title;
    private String workerName;
    private BtnOnClickListener listener;

    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mAgreeTv;
    private TextView mRejectTv;

    /**
     * @param title      离职提醒 或 入职提醒
     * @param workerName 工程师姓名
     */
    public ChangeCareerPop(Activity context, String title, String workerName, BtnOnClickListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.workerName = workerName;
        this.listener = listener;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_change_career, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        mTitleTv = view.findViewById(R.id.tv_change_career_title);
        mContentTv = view.findViewById(R.id.tv_change_career_content);
        mAgreeTv = view.findViewById(R.id.tv_change_career_agree);
        mRejectTv = view.findViewById(R.id.tv_change_career_reject);

        mTitleTv.setText(title);
        // The match is exact on "离职提醒"; any other title, null included, gets the joining message.
        if ("离职提醒".equals(title)) {
            // workerName is concatenated directly, so a null name prints as "null".
            mContentTv.setText(workerName + "，您好！您所在的服务商申请将您离职，是否同意？");
        } else {
            mContentTv.setText(workerName + "，您好！服务商邀请您入职，是否同意？");
        }

        mAgreeTv.setOnClickListener(this);
        mRejectTv.setOnClickListener(this);
    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0));
        // The window uses the slide style leftinleftout rather than the shared popup animation.
        this.setAnimationStyle(R.style.leftinleftout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_career_agree:
                // In both branches the window is dismissed before the listener runs, so the
                // listener always sees it closed.
                dismiss();
                listener.btnClick(true);
                break;
            case R.id.tv_change_career_reject:
                //驳回
                dismiss();
                listener.btnClick(false);
                break;
        }
    }

    public interface BtnOnClickListener {
        void btnClick(boolean flag);
    }
}
