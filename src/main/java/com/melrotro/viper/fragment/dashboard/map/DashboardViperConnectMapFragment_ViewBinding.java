/*
 * Stores the alerts drawer in the fragment when the binding is built and clears it in unbind. The
 * base map binding binds its views before this class binds the drawer, and releases its views
 * after the drawer is released.
 */
package com.melrotro.viper.fragment.dashboard.map;

import android.view.View;

import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.view.AlertsSlidingDrawer;

/**
 * Binds the alerts sliding drawer on top of the dashboard map's buttons.
 */
public class DashboardViperConnectMapFragment_ViewBinding extends DashboardMapBaseFragment_ViewBinding {
  private DashboardViperConnectMapFragment target;

  public DashboardViperConnectMapFragment_ViewBinding(DashboardViperConnectMapFragment target, View source) {
    super(target, source);

    this.target = target;

    target.alertsSlidingDrawer = Utils.findRequiredViewAsType(source, R.id.sliding_drawer, "field 'alertsSlidingDrawer'", AlertsSlidingDrawer.class);
  }

  @Override
  public void unbind() {
    DashboardViperConnectMapFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertsSlidingDrawer = null;

    // Runs last, so the base binding clears the shared map views only after the drawer reference
    // is gone.
    super.unbind();
  }
}
