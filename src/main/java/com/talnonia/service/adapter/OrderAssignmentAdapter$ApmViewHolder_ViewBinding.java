/*
 * Sets the single label field of the half-day header holder by looking up its resource id in a
 * source view, and unbind clears it later. unbind must be called only once: a second call finds
 * the holder already null and throws IllegalStateException.
 */
package com.talnonia.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonia.service.R;

public class OrderAssignmentAdapter$ApmViewHolder_ViewBinding implements Unbinder {
  private OrderAssignmentAdapter.ApmViewHolder target;

  @UiThread
  public OrderAssignmentAdapter$ApmViewHolder_ViewBinding(OrderAssignmentAdapter.ApmViewHolder target,
      View source) {
    this.target = target;

    target.mMfTv = Utils.findRequiredViewAsType(source, R.id.mMfTv, "field 'mMfTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAssignmentAdapter.ApmViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMfTv = null;
  }
}
