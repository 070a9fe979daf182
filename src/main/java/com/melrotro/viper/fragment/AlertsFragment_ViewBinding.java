/*
 * Binds the alert rows of an AlertsFragment layout into the fragment's fields and wires a
 * debounced click on the speed-alert row to onSpeedAlertClick. The constructor looks up each view
 * by id under the source view and fails if a view is missing or has the wrong type. It keeps the
 * target and the clicked view so that unbind can later null every field and detach the listener.
 * unbind may run only once, and a second call throws.
 */
package com.melrotro.viper.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.view.AlertRowView;
import com.melrotro.viper.view.SpeedAlertRowView;

public class AlertsFragment_ViewBinding implements Unbinder {
  private AlertsFragment target;

  /**
   * Held apart from target.speedAlertRow so that unbind can still reach the view to remove its
   * listener after the fragment field has been nulled.
   */
  private View speedAlertView;

  public AlertsFragment_ViewBinding(final AlertsFragment target, View source) {
    this.target = target;

    target.batteryAlert = Utils
        .findRequiredViewAsType(source, R.id.manage_alerts_battery_alert_row, "field 'batteryAlert'",
            AlertRowView.class);
    target.lockDownAlert = Utils
        .findRequiredViewAsType(source, R.id.manage_alerts_lockdown_alert_row, "field 'lockDownAlert'",
            AlertRowView.class);
    // The speed row is fetched as a plain View because it serves both the cast into the field and
    // the click listener, and the description names both uses for the error message if the id is
    // absent.
    View view = Utils.findRequiredView(source, R.id.manage_alerts_speed_alert_row, "field 'speedAlertRow' and method 'onSpeedAlertClick'");
    target.speedAlertRow = Utils.castView(view, R.id.manage_alerts_speed_alert_row, "field 'speedAlertRow'", SpeedAlertRowView.class);
    speedAlertView = view;
    // Debouncing keeps rapid repeat taps from calling onSpeedAlertClick several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSpeedAlertClick();
      }
    });
    target.smartFenceAlert1Row = Utils
        .findRequiredViewAsType(source, R.id.manage_alerts_smartfence_alert1_row, "field 'smartFenceAlert1Row'",
            AlertRowView.class);
    target.smartFenceAlert2Row = Utils
        .findRequiredViewAsType(source, R.id.manage_alerts_smartfence_alert2_row, "field 'smartFenceAlert2Row'",
            AlertRowView.class);
    target.powerSportTilt = Utils
        .findRequiredViewAsType(source, R.id.manage_alerts_tilt_angle_exceeded_row, "field 'powerSportTilt'",
            AlertRowView.class);
    target.powerSportTow = Utils
        .findRequiredViewAsType(source, R.id.manage_alerts_tow_row, "field 'powerSportTow'", AlertRowView.class);
    target.powerSportTamper = Utils
        .findRequiredViewAsType(source, R.id.manage_alerts_tamper_row, "field 'powerSportTamper'",
            AlertRowView.class);
    target.powerSportAlerts = Utils
        .findRequiredViewAsType(source, R.id.manage_alerts_power_sport, "field 'powerSportAlerts'",
            LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlertsFragment target = this.target;
    // Because target is cleared right after this check, a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batteryAlert = null;
    target.lockDownAlert = null;
    target.speedAlertRow = null;
    target.smartFenceAlert1Row = null;
    target.smartFenceAlert2Row = null;
    target.powerSportTilt = null;
    target.powerSportTow = null;
    target.powerSportTamper = null;
    target.powerSportAlerts = null;

    // This uses the saved view, since target.speedAlertRow is already null at this point.
    speedAlertView.setOnClickListener(null);
    speedAlertView = null;
  }
}
