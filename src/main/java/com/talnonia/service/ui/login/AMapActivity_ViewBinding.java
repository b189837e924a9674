/*
 * Binds AMapActivity's views from a source view, wires their listeners, and releases them on
 * unbind. The constructor looks up five required views by id and casts each to the type the
 * activity field expects. It keeps the three views that get listeners in fields so unbind can
 * detach them. Clicks on the change and address views, and item clicks on the list, are forwarded
 * to the activity's handler methods. unbind may run only once; a second call throws.
 */
package com.talnonia.service.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talnonia.service.R;

public class AMapActivity_ViewBinding implements Unbinder {
  private AMapActivity target;

  private View view2131230936;

  private View view2131232159;

  private View view2131230815;

  @UiThread
  public AMapActivity_ViewBinding(final AMapActivity target, View source) {
    this.target = target;

    View view;
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mChangeTv' and method 'onMChangeTvClicked'");
    target.mChangeTv = Utils.castView(view, R.id.tv_change, "field 'mChangeTv'", TextView.class);
    view2131230936 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onMChangeTvClicked runs once per
    // burst of taps rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMChangeTvClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mSearchAddressEt' and method 'onMSearchAddressEtClicked'");
    target.mSearchAddressEt = Utils.castView(view, R.id.tv_address, "field 'mSearchAddressEt'", EditText.class);
    view2131232159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMSearchAddressEtClicked();
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.gd_map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.location_lv, "field 'mAddressList' and method 'onItemClick'");
    target.mAddressList = Utils.castView(view, R.id.location_lv, "field 'mAddressList'", ListView.class);
    view2131230815 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and then cleared before any other work, so a second unbind finds null and
    // throws instead of clearing fields twice.
    AMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationTv = null;
    target.mChangeTv = null;
    target.mSearchAddressEt = null;
    target.mMapView = null;
    target.mAddressList = null;

    // The listeners are removed from the kept views because the anonymous listeners reference the
    // activity through target.
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131232159.setOnClickListener(null);
    view2131232159 = null;
    ((AdapterView<?>) view2131230815).setOnItemClickListener(null);
    view2131230815 = null;
  }
}
