/*
 * Binds views from a DashboardStandardBaseFragment's layout to its fields with ButterKnife and
 * wires a debounced click on the alerts image to didClickAlerts. unbind clears the same fields and
 * the listener, then hands off to the base binding.
 */
package com.melrotro.viper.fragment.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * <code>DashboardStandardBaseFragment</code> view injector
 */
public class DashboardStandardBaseFragment_ViewBinding extends DashboardBaseFragment_ViewBinding {
  private DashboardStandardBaseFragment target;

  private View alertsButtonView;

  /**
   * Runs the base binding first, then looks up each id in source. findRequiredView throws if an id
   * is missing, and the error names the field given in the description string.
   */
  public DashboardStandardBaseFragment_ViewBinding(final DashboardStandardBaseFragment target, View source) {
    super(target, source);

    this.target = target;

    target.bluetoothIcon = Utils.findRequiredViewAsType(source, R.id.dashboard_bluetooth_image_view, "field 'bluetoothIcon'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.dashboard_alerts_image_button, "field 'alertsButton' and method 'didClickAlerts'");
    target.alertsButton = Utils.castView(view, R.id.dashboard_alerts_image_button, "field 'alertsButton'", ImageView.class);
    // Kept so unbind can detach the listener without going through the fragment's alertsButton
    // field, which unbind sets to null first.
    alertsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.didClickAlerts();
      }
    });
    target.weatherTextView = Utils.findRequiredViewAsType(source, R.id.container_dashboard_header_weather, "field 'weatherTextView'", TextView.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.container_dashboard_header_location, "field 'locationTextView'", TextView.class);
    target.alertsBadgeCounter = Utils.findRequiredViewAsType(source, R.id.dashboard_alerts_badge_counter, "field 'alertsBadgeCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardStandardBaseFragment target = this.target;
    // A second unbind throws, because target is set to null below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bluetoothIcon = null;
    target.alertsButton = null;
    target.weatherTextView = null;
    target.locationTextView = null;
    target.alertsBadgeCounter = null;

    alertsButtonView.setOnClickListener(null);
    alertsButtonView = null;

    // Base class cleanup runs last, after this class has released its own fields.
    super.unbind();
  }
}
