/*
 * Connects AppointOrderActivity's annotated fields and its search-icon click handler to views
 * found under a source view, and undoes those links in unbind. The constructor must run before the
 * activity touches mSearchEt, mSearchIv or mAppointLv. unbind clears those fields and the
 * listener, and it may be called only once.
 */
package com.talnonia.service.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonia.service.R;
import com.talnonia.service.widget.CustomListView;

public class AppointOrderActivity_ViewBinding implements Unbinder {
  private AppointOrderActivity target;

  private View searchIvView;

  @UiThread
  public AppointOrderActivity_ViewBinding(final AppointOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.str_search_et, "field 'mSearchEt'", EditText.class);
    // The search icon is looked up once and used both for the field and for the click listener. It
    // is kept in searchIvView so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.str_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(view, R.id.str_search_iv, "field 'mSearchIv'", ImageView.class);
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mAppointLv = Utils.findRequiredViewAsType(source, R.id.appoint_lv, "field 'mAppointLv'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointOrderActivity target = this.target;
    // A second unbind fails at once, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mSearchIv = null;
    target.mAppointLv = null;

    searchIvView.setOnClickListener(null);
    searchIvView = null;
  }
}
