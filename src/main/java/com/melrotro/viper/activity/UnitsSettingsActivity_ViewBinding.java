/*
 * Binds UnitsSettingsActivity's toolbar, title view and two unit toggles from its layout, and
 * loads the settings title string. Construction fails if any id is missing or a view has the wrong
 * type. unbind clears the four view fields and throws if called again. The string field keeps its
 * value after unbind.
 */
package com.melrotro.viper.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;
import com.melrotro.viper.view.togglebutton.DoubleToggleButtonBackgroundDark;

public class UnitsSettingsActivity_ViewBinding implements Unbinder {
  private UnitsSettingsActivity target;

  @UiThread
  public UnitsSettingsActivity_ViewBinding(UnitsSettingsActivity target) {
    // Binds against the decor view, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitsSettingsActivity_ViewBinding(UnitsSettingsActivity target, View source) {
    this.target = target;

    // The toolbar ids resolve through the R imported above, and the toggle and string ids through
    // com.melrotro.viper.R. Every view id must be present in the inflated layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTextView'", TextView.class);
    target.doubleToggleButtonTemperature = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.activity_units_settings_toggle_button_temperature, "field 'doubleToggleButtonTemperature'", DoubleToggleButtonBackgroundDark.class);
    target.doubleToggleButtonMeasurementSystem = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.activity_units_settings_toggle_button_measurement_system, "field 'doubleToggleButtonMeasurementSystem'", DoubleToggleButtonBackgroundDark.class);

    Context context = source.getContext();
    // The title string is read once, at bind time, from the source view's resources.
    target.appSettingsTitle = context.getResources().getString(com.melrotro.viper.R.string.app_settings_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitsSettingsActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitleTextView = null;
    target.doubleToggleButtonTemperature = null;
    target.doubleToggleButtonMeasurementSystem = null;
  }
}
