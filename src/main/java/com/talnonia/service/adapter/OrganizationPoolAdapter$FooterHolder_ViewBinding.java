/*
 * Connects the footer row's layout, progress bar and tip text to the FooterHolder fields, and
 * unbind sets them back to null. A second unbind throws IllegalStateException because the target
 * is cleared first.
 */
package com.talnonia.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonia.service.R;

public class OrganizationPoolAdapter$FooterHolder_ViewBinding implements Unbinder {
  private OrganizationPoolAdapter.FooterHolder target;

  @UiThread
  public OrganizationPoolAdapter$FooterHolder_ViewBinding(
      OrganizationPoolAdapter.FooterHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing from the footer layout or has a different type.
    target.footerLayout = Utils.findRequiredViewAsType(source, R.id.footer_layout, "field 'footerLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.footerTip = Utils.findRequiredViewAsType(source, R.id.footer_tip, "field 'footerTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationPoolAdapter.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerLayout = null;
    target.progressBar = null;
    target.footerTip = null;
  }
}
