/*
 * Connects an AlertsSlidingDrawer to its layout: the constructor finds each child view by id and
 * assigns it to the drawer's package-visible fields, then wires two text views to drawer methods
 * through click listeners. unbind reverses this by clearing every field and detaching both
 * listeners, and it may run only once per binding. The one-argument constructor uses the drawer
 * itself as the view to search.
 */
package com.melrotro.viper.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class AlertsSlidingDrawer_ViewBinding implements Unbinder {
  private AlertsSlidingDrawer target;

  private View view2131362260;

  private View view2131362631;

  public AlertsSlidingDrawer_ViewBinding(AlertsSlidingDrawer target) {
    this(target, target);
  }

  public AlertsSlidingDrawer_ViewBinding(final AlertsSlidingDrawer target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the field if the id is
    // absent or the view has a different class, so a layout change that drops or retypes any of
    // these views fails here, at construction.
    target.drawerHandle = Utils.findRequiredViewAsType(source, R.id.drawer_handle, "field 'drawerHandle'", ViewGroup.class);
    target.textViewVehicleDescription = Utils.findRequiredViewAsType(source, R.id.vehicle_description_text_view, "field 'textViewVehicleDescription'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressTextView'", TextView.class);
    target.timeLockedLayout = Utils.findRequiredViewAsType(source, R.id.time_locked_layout, "field 'timeLockedLayout'", ViewGroup.class);
    target.timeLockedTv = Utils.findRequiredViewAsType(source, R.id.time_locked_text_view, "field 'timeLockedTv'", TextView.class);
    target.textViewGpsFixTime = Utils.findRequiredViewAsType(source, R.id.gps_fix_time_tv, "field 'textViewGpsFixTime'", TextView.class);
    target.batteryAlert = Utils.findRequiredViewAsType(source, R.id.manage_alerts_battery_alert_row, "field 'batteryAlert'", AlertRowView.class);
    target.lockdownAlert = Utils.findRequiredViewAsType(source, R.id.manage_alerts_lockdown_alert_row, "field 'lockdownAlert'", AlertRowView.class);
    // speedAlert is bound as a SpeedAlertRowView while the other alert rows use AlertRowView, so
    // the layout must hold the matching class for each id.
    target.speedAlert = Utils.findRequiredViewAsType(source, R.id.manage_alerts_speed_alert_row, "field 'speedAlert'", SpeedAlertRowView.class);
    target.smartfenceAlert1Row = Utils.findRequiredViewAsType(source, R.id.manage_alerts_smartfence_alert1_row, "field 'smartfenceAlert1Row'", AlertRowView.class);
    target.smartfenceAlert2Row = Utils.findRequiredViewAsType(source, R.id.manage_alerts_smartfence_alert2_row, "field 'smartfenceAlert2Row'", AlertRowView.class);
    target.powerSportAlertRowsLayout = Utils.findRequiredViewAsType(source, R.id.manage_alerts_power_sport, "field 'powerSportAlertRowsLayout'", LinearLayout.class);
    target.powerSportTowRow = Utils.findRequiredViewAsType(source, R.id.manage_alerts_tow_row, "field 'powerSportTowRow'", AlertRowView.class);
    target.powerSportTiltRow = Utils.findRequiredViewAsType(source, R.id.manage_alerts_tilt_angle_exceeded_row, "field 'powerSportTiltRow'", AlertRowView.class);
    target.powerSportTamperRow = Utils.findRequiredViewAsType(source, R.id.manage_alerts_tamper_row, "field 'powerSportTamperRow'", AlertRowView.class);
    view = Utils.findRequiredView(source, R.id.get_directions_tv, "method 'onGetDirectionTextViewClicked$app_directedRelease'");
    // The clicked view is kept in a field so that unbind can later remove its listener.
    view2131362260 = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables, so a fast
    // double tap runs the drawer method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetDirectionTextViewClicked$app_directedRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_location_tv, "method 'onShareLocationTextViewClicked$app_directedRelease'");
    view2131362631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareLocationTextViewClicked$app_directedRelease();
      }
    });
  }

  @Override
  public void unbind() {
    AlertsSlidingDrawer target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerHandle = null;
    target.textViewVehicleDescription = null;
    target.addressTextView = null;
    target.timeLockedLayout = null;
    target.timeLockedTv = null;
    target.textViewGpsFixTime = null;
    target.batteryAlert = null;
    target.lockdownAlert = null;
    target.speedAlert = null;
    target.smartfenceAlert1Row = null;
    target.smartfenceAlert2Row = null;
    target.powerSportAlertRowsLayout = null;
    target.powerSportTowRow = null;
    target.powerSportTiltRow = null;
    target.powerSportTamperRow = null;

    // Listeners are detached before their views are dropped; otherwise the views would keep
    // calling into the drawer through the anonymous listeners that capture it.
    view2131362260.setOnClickListener(null);
    view2131362260 = null;
    view2131362631.setOnClickListener(null);
    view2131362631 = null;
  }
}
