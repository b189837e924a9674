/*
 * Connects the views in OutDateOrderActivity's layout to its annotated fields, and routes taps on
 * the search icon to onViewClicked through a debouncing listener. The constructor looks up each
 * required view by id under source. unbind clears those fields and removes the click listener.
 * unbind works only once; a second call throws IllegalStateException.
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

public class OutDateOrderActivity_ViewBinding implements Unbinder {
  private OutDateOrderActivity target;

  /**
   * Kept so that unbind can detach the click listener from the search icon.
   */
  private View searchIvView;

  @UiThread
  public OutDateOrderActivity_ViewBinding(final OutDateOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(view, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mContactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'mContactTv'", TextView.class);
    target.mOutDataLv = Utils.findRequiredViewAsType(source, R.id.out_data_lv, "field 'mOutDataLv'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutDateOrderActivity target = this.target;
    // A cleared target marks the bindings as already released, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mSearchIv = null;
    target.mContactTv = null;
    target.mOutDataLv = null;

    searchIvView.setOnClickListener(null);
    searchIvView = null;
  }
}
