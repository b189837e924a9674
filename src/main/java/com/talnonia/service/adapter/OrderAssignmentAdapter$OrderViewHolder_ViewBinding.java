/*
 * Fills the eight text fields of an order row holder from a source view and clears them on unbind.
 * Each field is found by its resource id through Utils.findRequiredViewAsType, which fails if the
 * view is missing or not a TextView. unbind keeps the holder in a local variable and nulls the
 * stored reference, so a repeat call throws IllegalStateException. It then nulls every field.
 */
package com.talnonia.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonia.service.R;

public class OrderAssignmentAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrderAssignmentAdapter.OrderViewHolder target;

  @UiThread
  public OrderAssignmentAdapter$OrderViewHolder_ViewBinding(OrderAssignmentAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // All lookups search the one source view, so every id must be present in the layout inflated
    // for order rows.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.mTimeTv, "field 'mTimeTv'", TextView.class);
    target.mServiceInfoTv = Utils.findRequiredViewAsType(source, R.id.mServiceInfoTv, "field 'mServiceInfoTv'", TextView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.mUserNameTv, "field 'mUserNameTv'", TextView.class);
    target.mRelationUser = Utils.findRequiredViewAsType(source, R.id.mRelationUser, "field 'mRelationUser'", TextView.class);
    target.mStartAddressTv = Utils.findRequiredViewAsType(source, R.id.mStartAddressTv, "field 'mStartAddressTv'", TextView.class);
    target.mAddressToTv = Utils.findRequiredViewAsType(source, R.id.mAddressToTv, "field 'mAddressToTv'", TextView.class);
    target.mServiceAddressTv = Utils.findRequiredViewAsType(source, R.id.mServiceAddressTv, "field 'mServiceAddressTv'", TextView.class);
    target.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.mOrderStatusTv, "field 'mOrderStatusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAssignmentAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder be kept without holding on to the row's views.
    target.mTimeTv = null;
    target.mServiceInfoTv = null;
    target.mUserNameTv = null;
    target.mRelationUser = null;
    target.mStartAddressTv = null;
    target.mAddressToTv = null;
    target.mServiceAddressTv = null;
    target.mOrderStatusTv = null;
  }
}
