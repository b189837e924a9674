/*
 * Binds SettlementOrderActivity's four views from the source view and sends clicks on the search
 * icon to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener; a second call throws because target is already null.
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

public class SettlementOrderActivity_ViewBinding implements Unbinder {
  private SettlementOrderActivity target;

  /**
   * Kept so that unbind() can detach the click listener.
   */
  private View searchIvView;

  @UiThread
  public SettlementOrderActivity_ViewBinding(final SettlementOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, with the quoted field text naming which field
    // failed.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(view, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
    searchIvView = view;
    // DebouncingOnClickListener ignores clicks that come in before a previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mContactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'mContactTv'", TextView.class);
    target.mSettlementLv = Utils.findRequiredViewAsType(source, R.id.settlement_lv, "field 'mSettlementLv'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementOrderActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mSearchIv = null;
    target.mContactTv = null;
    target.mSettlementLv = null;

    searchIvView.setOnClickListener(null);
    searchIvView = null;
  }
}
