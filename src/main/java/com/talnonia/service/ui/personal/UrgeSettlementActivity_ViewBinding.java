/*
 * Looks up lv_urge_settlement_list in the given root view and assigns it, as a CustomListView, to
 * UrgeSettlementActivity's mUrgeList, failing if that view is absent or of another type. unbind
 * clears that field and the stored activity.
 */
package com.talnonia.service.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonia.service.R;
import com.talnonia.service.widget.CustomListView;

public class UrgeSettlementActivity_ViewBinding implements Unbinder {
  private UrgeSettlementActivity target;

  @UiThread
  public UrgeSettlementActivity_ViewBinding(UrgeSettlementActivity target, View source) {
    this.target = target;

    target.mUrgeList = Utils.findRequiredViewAsType(source, R.id.lv_urge_settlement_list, "field 'mUrgeList'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrgeSettlementActivity target = this.target;
    // target is cleared after this check, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUrgeList = null;
  }
}
