/*
 * Looks up the toolbar, its title and vehicle-name TextViews, a LinearLayout and an RssiIndicator
 * in a HorizontalScrollViewActivity's layout and assigns them to the activity's fields. unbind
 * nulls those same five fields so the views are no longer referenced. No listeners are attached.
 */
package com.melrotro.viper.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.view.widget.RssiIndicator;

public class HorizontalScrollViewActivity_ViewBinding implements Unbinder {
  private HorizontalScrollViewActivity target;

  public HorizontalScrollViewActivity_ViewBinding(HorizontalScrollViewActivity target) {
    // The decor view is the search root, so the ids are looked up across the activity's entire
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public HorizontalScrollViewActivity_ViewBinding(HorizontalScrollViewActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not of the given class. The
    // quoted field name is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.dashboard_viewpager_toolbar, "field 'toolbar'", Toolbar.class);
    // This id is read from com.directed.android.smartstart.R, not from com.melrotro.viper.R like the
    // others.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.directed.android.smartstart.R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarVehicleName = Utils.findRequiredViewAsType(source, R.id.toolbar_vehicle_name, "field 'toolbarVehicleName'", TextView.class);
    target.vehicleLinearLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_linear_layout_view, "field 'vehicleLinearLayout'", LinearLayout.class);
    target.rssiIndicator = Utils.findRequiredViewAsType(source, R.id.rssi_indicator, "field 'rssiIndicator'", RssiIndicator.class);
  }

  @Override
  public void unbind() {
    HorizontalScrollViewActivity target = this.target;
    // The target is copied to a local before this.target is cleared, so the fields below can still
    // be nulled. A repeated unbind throws instead of touching a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarVehicleName = null;
    target.vehicleLinearLayout = null;
    target.rssiIndicator = null;
  }
}
