package com.talnonia.service.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.talnonia.service.R;
import com.talnonia.service.widget.LoadRecyclerView;

public class OrganizationPoolActivity_ViewBinding implements Unbinder {
  private OrganizationPoolActivity target;

  private View searchButton;

  @UiThread
  public OrganizationPoolActivity_ViewBinding(final OrganizationPoolActivity target, View source) {
    this.target = target;

    View view;
    target.mOrganizationPoolRv = c_2.c(source, R.id.mOrganizationPoolRv, "field 'mOrganizationPoolRv'", LoadRecyclerView.class);
    target.mSrl = c_2.c(source, R.id.mSrl, "field 'mSrl'", SwipeRefreshLayout.class);
    view = c_2.b(source, R.id.iv_right, "method 'onViewClicked'");
    searchButton = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    OrganizationPoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrganizationPoolRv = null;
    target.mSrl = null;

    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
