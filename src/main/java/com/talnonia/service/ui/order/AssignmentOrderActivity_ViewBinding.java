/*
 * Connects AssignmentOrderActivity's annotated fields and its shared onViewClicked handler to
 * views under a source view, and undoes those links in unbind. Both the search icon and the
 * contact text send clicks to onViewClicked with the clicked view, and that handler switches on
 * the view's id. The clickable views are kept in fields so unbind can detach their listeners.
 * unbind may run only once: it sets target to null and throws if called again.
 */
package com.talnonia.service.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonia.service.R;
import com.talnonia.service.widget.CustomListView;

public class AssignmentOrderActivity_ViewBinding implements Unbinder {
  private AssignmentOrderActivity target;

  private View contactTvView;

  private View searchIvView;

  @UiThread
  public AssignmentOrderActivity_ViewBinding(final AssignmentOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.str_search_et, "field 'mSearchEt'", EditText.class);
    // A missing required view makes the lookup throw, with the field and method named in the
    // message.
    view = Utils.findRequiredView(source, R.id.str_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(view, R.id.str_search_iv, "field 'mSearchIv'", ImageView.class);
    searchIvView = view;
    // The debouncing listener drops a click that follows another too closely, before the handler
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_tv, "field 'mContactTv' and method 'onViewClicked'");
    target.mContactTv = Utils.castView(view, R.id.contact_tv, "field 'mContactTv'", TextView.class);
    contactTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mAssignmentLv = Utils.findRequiredViewAsType(source, R.id.order_assignment_lv, "field 'mAssignmentLv'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignmentOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mSearchIv = null;
    target.mContactTv = null;
    target.mAssignmentLv = null;

    // Removing the listeners stops these views from holding the captured activity through their
    // click handlers.
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    contactTvView.setOnClickListener(null);
    contactTvView = null;
  }
}
