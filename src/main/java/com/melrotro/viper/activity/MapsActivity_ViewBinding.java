/*
 * Binds the dashboard_view_pager RelativeLayout of a MapsActivity into its
 * dashboardViewPagerRelativeLayout field, on top of the ViperActivity_ViewBinding bindings. unbind
 * clears that field before the parent clears its own bindings.
 */
package com.melrotro.viper.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.viper.ViperActivity_ViewBinding;

public final class MapsActivity_ViewBinding extends ViperActivity_ViewBinding {
  private MapsActivity target;

  public MapsActivity_ViewBinding(MapsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapsActivity_ViewBinding(MapsActivity target, View source) {
    // The parent binds its views first, so its fields are already set when this class adds its
    // own.
    super(target, source);

    this.target = target;

    // The lookup throws if the id is absent or the view is not a RelativeLayout.
    target.dashboardViewPagerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_view_pager, "field 'dashboardViewPagerRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MapsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashboardViewPagerRelativeLayout = null;

    // super.unbind runs only after this class has cleared its own field. A repeated call has
    // already thrown on the target check above.
    super.unbind();
  }
}
