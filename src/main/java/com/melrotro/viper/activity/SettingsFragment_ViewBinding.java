/*
 * Connects SettingsFragment's list field and its four section rows to the fragment. The
 * constructor looks up each view in the inflated layout, stores the list view on the fragment, and
 * gives each row a debounced click listener that calls the matching handler. unbind clears the
 * list field and all four listeners, and it throws if the binding was already cleared.
 */
package com.melrotro.viper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * The rows with listeners are kept here so unbind can detach them; none of them is a field on
   * the fragment.
   */
  private View view2131362112;

  private View view2131361937;

  private View view2131361931;

  private View view2131362450;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // The list is the only view the fragment keeps a reference to.
    target.vehicleList = Utils.findRequiredViewAsType(source, R.id.settings_vehicle_list_view, "field 'vehicleList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.dashboard_settings_section, "method 'onDashboardRowClicked'");
    view2131362112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDashboardRowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_settings_section, "method 'onAppSettingsRowClicked'");
    view2131361937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppSettingsRowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.alerts_section, "method 'onManageAlertsRowClicked'");
    view2131361931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageAlertsRowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.notifications_section, "method 'onNotificationsRowClicked'");
    view2131362450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationsRowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // Guards against a second unbind, since target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleList = null;

    // Removing the listeners drops each row's reference back to the fragment.
    view2131362112.setOnClickListener(null);
    view2131362112 = null;
    view2131361937.setOnClickListener(null);
    view2131361937 = null;
    view2131361931.setOnClickListener(null);
    view2131361931 = null;
    view2131362450.setOnClickListener(null);
    view2131362450 = null;
  }
}
