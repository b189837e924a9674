/*
 * Connects the thirteen view fields of an OrganizationPoolAdapter content row to the views in its
 * layout, and clears them again on unbind. ButterKnife.bind, called in the holder's constructor,
 * creates this object. The object then keeps the holder as its target until unbind is called.
 */
package com.talnonia.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonia.service.R;

public class OrganizationPoolAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private OrganizationPoolAdapter.ContentViewHolder target;

  /**
   * Runs on the UI thread. Each lookup throws if the id is absent from source or if the view is
   * not of the given class; the quoted field text is used in that error message.
   */
  @UiThread
  public OrganizationPoolAdapter$ContentViewHolder_ViewBinding(
      OrganizationPoolAdapter.ContentViewHolder target, View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", FrameLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.order_start_time, "field 'time'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.tv_from_address, "field 'startAddress'", TextView.class);
    target.startLayout = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startLayout'", LinearLayout.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'endAddress'", TextView.class);
    target.goods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'goods'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tipLayout'", LinearLayout.class);
    target.typeTitle = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'typeTitle'", TextView.class);
    target.typeExplain = Utils.findRequiredViewAsType(source, R.id.order_type_explain, "field 'typeExplain'", TextView.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
    target.installType = Utils.findRequiredViewAsType(source, R.id.install_type_tv, "field 'installType'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled before the fields are cleared, so a second call fails with
    // IllegalStateException instead of clearing twice.
    OrganizationPoolAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null releases the holder's references to the row's views.
    target.itemLayout = null;
    target.time = null;
    target.startAddress = null;
    target.startLayout = null;
    target.endAddress = null;
    target.goods = null;
    target.price = null;
    target.tipLayout = null;
    target.typeTitle = null;
    target.typeExplain = null;
    target.typeLayout = null;
    target.installType = null;
    target.userNameTv = null;
  }
}
