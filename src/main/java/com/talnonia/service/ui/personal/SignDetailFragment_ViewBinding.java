package com.talnonia.service.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.talnonia.service.R;
import com.talnonia.service.widget.MyGridView;

/**
 * Binds twelve views and the cancel click. a() undoes this and is called from onDestroyView.
 */
public class SignDetailFragment_ViewBinding implements Unbinder {
  private SignDetailFragment target;

  private View sourceView;

  @UiThread
  public SignDetailFragment_ViewBinding(final SignDetailFragment target, View source) {
    this.target = target;

    target.mNameTv = c_2.c(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mPersonTypeTv = c_2.c(source, R.id.person_type_tv, "field 'mPersonTypeTv'", TextView.class);
    target.mApplyTimeTv = c_2.c(source, R.id.apply_time_tv, "field 'mApplyTimeTv'", TextView.class);
    target.mApplyTypeTv = c_2.c(source, R.id.apply_type_tv, "field 'mApplyTypeTv'", TextView.class);
    target.mProvePicGv = c_2.c(source, R.id.prove_pic_gv, "field 'mProvePicGv'", MyGridView.class);
    target.mProveMsgTv = c_2.c(source, R.id.prove_msg_tv, "field 'mProveMsgTv'", TextView.class);
    target.mRemarkTv = c_2.c(source, R.id.remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mResultTv = c_2.c(source, R.id.result_tv, "field 'mResultTv'", TextView.class);
    target.mSignTimeTv = c_2.c(source, R.id.sign_time_tv, "field 'mSignTimeTv'", TextView.class);
    View view;
    // cancel_tv is the only view with a listener, so it is the one kept in sourceView for a().
    view = c_2.b(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onViewClicked'");
    target.mCancelTv = c_2.a(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    sourceView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked();
      }
    });
    // Every field set here must also be nulled in a(). A @BindView added to the fragment needs
    // both.
    target.mResultContainer = c_2.c(source, R.id.result_container, "field 'mResultContainer'", LinearLayout.class);
    target.mSignDateContainer = c_2.c(source, R.id.sign_date_container, "field 'mSignDateContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void a() {
    SignDetailFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mPersonTypeTv = null;
    target.mApplyTimeTv = null;
    target.mApplyTypeTv = null;
    target.mProvePicGv = null;
    target.mProveMsgTv = null;
    target.mRemarkTv = null;
    target.mResultTv = null;
    target.mSignTimeTv = null;
    target.mCancelTv = null;
    target.mResultContainer = null;
    target.mSignDateContainer = null;

    // Detaching the listener drops its captured reference to target.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
