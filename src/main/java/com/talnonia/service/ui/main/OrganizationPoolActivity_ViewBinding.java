/*
 * Connects OrganizationPoolActivity to its layout: the constructor finds the list and swipe layout
 * by id and assigns them to the activity, and gives the search icon a click listener that calls
 * onViewClicked. unbind drops these references and the listener.
 */
package com.talnonia.service.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonia.service.R;
import com.talnonia.service.widget.LoadRecyclerView;

public class OrganizationPoolActivity_ViewBinding implements Unbinder {
  private OrganizationPoolActivity target;

  /**
   * Kept so unbind can detach the click listener from the search icon.
   */
  private View searchButton;

  @UiThread
  public OrganizationPoolActivity_ViewBinding(final OrganizationPoolActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the view is missing or of another type.
    target.mOrganizationPoolRv = Utils.findRequiredViewAsType(source, R.id.mOrganizationPoolRv, "field 'mOrganizationPoolRv'", LoadRecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.mSrl, "field 'mSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    searchButton = view;
    // The debouncing listener ignores repeat clicks until it re-enables after the current one, so
    // a quick double tap opens one search dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationPoolActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrganizationPoolRv = null;
    target.mSrl = null;

    // Detaching the listener stops the view from holding the activity through the anonymous
    // listener.
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
