/*
 * Looks up the apply form's views by id, stores them in the fragment's fields and wires the commit
 * button to onViewClicked; unbind reverses all of it.
 */
package com.talnonia.service.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonia.service.R;
import com.talnonia.service.widget.MyGridView;

/**
 * Binds four views and the commit click. unbind() undoes this and is called from onDestroyView.
 */
public class SignApplyFragment_ViewBinding implements Unbinder {
  private SignApplyFragment target;

  private View sourceView;

  @UiThread
  public SignApplyFragment_ViewBinding(final SignApplyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'mRemarkEt'", EditText.class);
    target.mPicGv = Utils.findRequiredViewAsType(source, R.id.pic_gv, "field 'mPicGv'", MyGridView.class);
    target.mRejectMsgTv = Utils.findRequiredViewAsType(source, R.id.reject_msg_tv, "field 'mRejectMsgTv'", TextView.class);
    View view;
    // commit_tv is fetched as a plain View because the same reference is cast into mCommitTv, kept
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = Utils.castView(view, R.id.commit_tv, "field 'mCommitTv'", TextView.class);
    sourceView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignApplyFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemarkEt = null;
    target.mPicGv = null;
    target.mRejectMsgTv = null;
    target.mCommitTv = null;

    // Clearing the listener drops the view's reference back to this binding and its fragment.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
