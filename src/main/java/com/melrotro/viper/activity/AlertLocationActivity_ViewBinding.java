/*
 * Looks up eight views of AlertLocationActivity by resource id and assigns them to the activity's
 * fields, then clears those fields again in unbind. The target reference works as the bound flag:
 * the constructor sets it and unbind nulls it, so a second unbind fails.
 */
package com.melrotro.viper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.view.MultipleStatesToggleButton;

/**
 * Binds the alert location screen's toolbar, the alert's vehicle, address, time, speed and heading
 * texts and the map type toggle.
 */
public class AlertLocationActivity_ViewBinding implements Unbinder {
  private AlertLocationActivity target;

  @UiThread
  public AlertLocationActivity_ViewBinding(AlertLocationActivity target) {
    // With no view given, the lookups start from the window's decor view, so the activity's layout
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertLocationActivity_ViewBinding(AlertLocationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.vehicleDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.alert_location_vehicle_description_text_view, "field 'vehicleDescriptionTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.alert_location_address_text_view, "field 'addressTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.alert_location_time_text_view, "field 'timeTextView'", TextView.class);
    target.speedTextView = Utils.findRequiredViewAsType(source, R.id.alert_location_speed_text_view, "field 'speedTextView'", TextView.class);
    target.headingTextView = Utils.findRequiredViewAsType(source, R.id.alert_location_heading_text_view, "field 'headingTextView'", TextView.class);
    target.mapTypeToggleButton = Utils.findRequiredViewAsType(source, R.id.alert_location_map_type_toggle_button, "field 'mapTypeToggleButton'", MultipleStatesToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is nulled before the fields are cleared, so the state check above trips on any
    // later call.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.vehicleDescriptionTextView = null;
    target.addressTextView = null;
    target.timeTextView = null;
    target.speedTextView = null;
    target.headingTextView = null;
    target.mapTypeToggleButton = null;
  }
}
