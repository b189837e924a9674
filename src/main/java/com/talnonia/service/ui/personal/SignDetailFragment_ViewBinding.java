/*
 * Looks up the detail screen's views by id and stores them in the fragment's fields, and routes
 * the cancel button's clicks to onViewClicked. unbind clears each of those fields and the listener
 * so the detached views and the fragment no longer reference each other.
 */
package com.talnonia.service.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonia.service.R;
import com.talnonia.service.widget.MyGridView;

/**
 * Binds twelve views and the cancel click. unbind() undoes this and is called from onDestroyView.
 */
public class SignDetailFragment_ViewBinding implements Unbinder {
  private SignDetailFragment target;

  private View sourceView;

  @UiThread
  public SignDetailFragment_ViewBinding(final SignDetailFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type. A renamed or removed view therefore fails as soon as onCreateView binds, not later
    // when it is used.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mPersonTypeTv = Utils.findRequiredViewAsType(source, R.id.person_type_tv, "field 'mPersonTypeTv'", TextView.class);
    target.mApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time_tv, "field 'mApplyTimeTv'", TextView.class);
    target.mApplyTypeTv = Utils.findRequiredViewAsType(source, R.id.apply_type_tv, "field 'mApplyTypeTv'", TextView.class);
    target.mProvePicGv = Utils.findRequiredViewAsType(source, R.id.prove_pic_gv, "field 'mProvePicGv'", MyGridView.class);
    target.mProveMsgTv = Utils.findRequiredViewAsType(source, R.id.prove_msg_tv, "field 'mProveMsgTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'mResultTv'", TextView.class);
    target.mSignTimeTv = Utils.findRequiredViewAsType(source, R.id.sign_time_tv, "field 'mSignTimeTv'", TextView.class);
    View view;
    // cancel_tv is the only view with a listener, so it is the one kept in sourceView for unbind().
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onViewClicked'");
    // The found view is cast separately so that one reference can serve as the field, the listener
    // holder and sourceView.
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    sourceView = view;
    // The debouncing listener ignores a click arriving before the previous one has been handled,
    // so one quick double tap sends a single cancel request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Every field set here must also be nulled in unbind(). A @BindView added to the fragment needs
    // both.
    target.mResultContainer = Utils.findRequiredViewAsType(source, R.id.result_container, "field 'mResultContainer'", LinearLayout.class);
    target.mSignDateContainer = Utils.findRequiredViewAsType(source, R.id.sign_date_container, "field 'mSignDateContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDetailFragment target = this.target;
    // Calling unbind a second time throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the check above.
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

    // Removing the listener stops the view from holding this binding, and through it the fragment,
    // after unbinding.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
