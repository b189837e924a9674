/*
 * Binds the activity's record list field to the CustomListView in the layout and clears it on
 * unbind, which may run only once because a second call throws IllegalStateException.
 */
package com.talnonia.service.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonia.service.R;
import com.talnonia.service.widget.CustomListView;

public class RatingRecordActivity_ViewBinding implements Unbinder {
  private RatingRecordActivity target;

  @UiThread
  public RatingRecordActivity_ViewBinding(RatingRecordActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a CustomListView.
    target.mRecordLv = Utils.findRequiredViewAsType(source, R.id.rating_list_iv, "field 'mRecordLv'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordLv = null;
  }
}
