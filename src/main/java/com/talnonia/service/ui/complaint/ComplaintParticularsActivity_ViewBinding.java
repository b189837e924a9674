/*
 * Binds ComplaintParticularsActivity's annotated fields to views from the given layout by id. A
 * view that is missing or of the wrong type makes the lookup fail with the quoted field
 * description. Four views get debounced click listeners that all call target.onViewClicked, and
 * each of those views is kept in a field. unbind clears every bound field and detaches those four
 * listeners. A second call to unbind throws.
 */
package com.talnonia.service.ui.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonia.service.R;
import com.talnonia.service.widget.MyListView;

public class ComplaintParticularsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. A null value marks the bindings as already
     * released.
     */
    private ComplaintParticularsActivity target;

    /**
     * Keep the four clickable views so unbind can remove their listeners. In constructor order
     * they are order_info_tv, pic_tv, btn_tv and right_tv.
     */
    private View view2131231787;
    private View view2131231872;
    private View view2131230902;
    private View view2131232440;

    @UiThread
    public ComplaintParticularsActivity_ViewBinding(final ComplaintParticularsActivity target, View source) {
        this.target = target;

        View view;
        target.mInfoSv = Utils.findRequiredViewAsType(source, R.id.info_sv, "field 'mInfoSv'", ScrollView.class);
        target.mOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'mOrderNumberTv'", TextView.class);
        // One lookup serves both the field and the click binding, so the view is found once and
        // then cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.order_info_tv, "field 'mOrderInfoTv' and method 'onViewClicked'");
        target.mOrderInfoTv = Utils.castView(view, R.id.order_info_tv, "field 'mOrderInfoTv'", TextView.class);
        view2131231787 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTsfTv = Utils.findRequiredViewAsType(source, R.id.tsf_tv, "field 'mTsfTv'", TextView.class);
        target.mComplaintObTv = Utils.findRequiredViewAsType(source, R.id.complaint_ob_tv, "field 'mComplaintObTv'", TextView.class);
        target.mBeComplaintTv = Utils.findRequiredViewAsType(source, R.id.be_complaint_tv, "field 'mBeComplaintTv'", TextView.class);
        target.mComplaintStatusTv = Utils.findRequiredViewAsType(source, R.id.complaint_status_tv, "field 'mComplaintStatusTv'", TextView.class);
        target.mProblemTv = Utils.findRequiredViewAsType(source, R.id.problem_tv, "field 'mProblemTv'", TextView.class);
        target.mDescribeTv = Utils.findRequiredViewAsType(source, R.id.describe_tv, "field 'mDescribeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pic_tv, "field 'mPicTv' and method 'onViewClicked'");
        target.mPicTv = Utils.castView(view, R.id.pic_tv, "field 'mPicTv'", TextView.class);
        view2131231872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPicLl = Utils.findRequiredViewAsType(source, R.id.pic_ll, "field 'mPicLl'", LinearLayout.class);
        target.mProgressLv = Utils.findRequiredViewAsType(source, R.id.progress_lv, "field 'mProgressLv'", MyListView.class);
        target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'mMsgTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_tv, "field 'mBtnTv' and method 'onViewClicked'");
        target.mBtnTv = Utils.castView(view, R.id.btn_tv, "field 'mBtnTv'", TextView.class);
        view2131230902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // right_tv has no field in the activity, only a click binding, so it is looked up but
        // never assigned to the target.
        view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
        view2131232440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintParticularsActivity target = this.target;
        // Clearing target before anything else makes any later call to unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInfoSv = null;
        target.mOrderNumberTv = null;
        target.mOrderInfoTv = null;
        target.mTsfTv = null;
        target.mComplaintObTv = null;
        target.mBeComplaintTv = null;
        target.mComplaintStatusTv = null;
        target.mProblemTv = null;
        target.mDescribeTv = null;
        target.mPicTv = null;
        target.mPicLl = null;
        target.mProgressLv = null;
        target.mMsgTv = null;
        target.mBtnTv = null;

        // Removing the listeners drops the anonymous listeners' references to the activity held by
        // those views.
        view2131231787.setOnClickListener(null);
        view2131231787 = null;
        view2131231872.setOnClickListener(null);
        view2131231872 = null;
        view2131230902.setOnClickListener(null);
        view2131230902 = null;
        view2131232440.setOnClickListener(null);
        view2131232440 = null;
    }
}
