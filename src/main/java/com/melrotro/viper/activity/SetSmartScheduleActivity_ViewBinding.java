/*
 * Connects SetSmartScheduleActivity's view fields and handlers to a layout. The constructor finds
 * each view by id in the source view and stores it on the activity. Where the activity has a
 * handler, it attaches a listener that forwards clicks or check changes to the matching method,
 * and keeps that view in a field here. unbind reverses all of this: it clears the activity's
 * fields and detaches every listener, and it may run only once per binding.
 */
package com.melrotro.viper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public class SetSmartScheduleActivity_ViewBinding implements Unbinder {
  private SetSmartScheduleActivity target;

  /**
   * These fields hold the views that got listeners, so unbind can detach them later.
   */
  private View view2131362627;

  private View view2131362127;

  private View view2131361867;

  private View view2131361868;

  private View view2131362683;

  private View view2131362711;

  @UiThread
  public SetSmartScheduleActivity_ViewBinding(SetSmartScheduleActivity target) {
    // Binds against the activity's whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSmartScheduleActivity_ViewBinding(final SetSmartScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.activity_set_start_vehicle_reminder_textview_temperature, "field 'temperatureTextView' and method 'onClickTemperature'");
    target.temperatureTextView = Utils.castView(view, com.melrotro.viper.R.id.activity_set_start_vehicle_reminder_textview_temperature, "field 'temperatureTextView'", TextView.class);
    view2131361868 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a picker is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTemperature();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.activity_set_start_vehicle_reminder_textview_sound, "field 'soundTextView' and method 'onClickSpeedSound'");
    target.soundTextView = Utils.castView(view, com.melrotro.viper.R.id.activity_set_start_vehicle_reminder_textview_sound, "field 'soundTextView'", TextView.class);
    view2131361867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeedSound();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.start_time_edit, "field 'startTimeEdit' and method 'onStartTimeEditClicked'");
    target.startTimeEdit = Utils.castView(view, com.melrotro.viper.R.id.start_time_edit, "field 'startTimeEdit'", TextView.class);
    view2131362683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTimeEditClicked();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.temp_toggle_btn, "field 'tempToggleButton' and method 'onTempToggleButtonCheckChanged'");
    target.tempToggleButton = Utils.castView(view, com.melrotro.viper.R.id.temp_toggle_btn, "field 'tempToggleButton'", ToggleButton.class);
    view2131362711 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTempToggleButtonCheckChanged(p1);
      }
    });
    // Bound as a field only; it has no handler.
    target.daysTitle = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.days_title_text_view, "field 'daysTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.days_selected_text_view, "field 'daysSelectedTextView' and method 'onSelectDaysClick'");
    target.daysSelectedTextView = Utils.castView(view, com.melrotro.viper.R.id.days_selected_text_view, "field 'daysSelectedTextView'", TextView.class);
    view2131362127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, unlike in the other handlers.
        target.onSelectDaysClick(p0);
      }
    });
    // The set button has a handler but no field on the activity.
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.set_reminder_btn, "method 'onSetSmartScheduleClick'");
    view2131362627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetSmartScheduleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetSmartScheduleActivity target = this.target;
    // A second call fails rather than passing silently, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views after unbinding.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.temperatureTextView = null;
    target.soundTextView = null;
    target.startTimeEdit = null;
    target.tempToggleButton = null;
    target.daysTitle = null;
    target.daysSelectedTextView = null;

    // Detaching the listeners removes the views' references back to the activity.
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
    view2131361867.setOnClickListener(null);
    view2131361867 = null;
    view2131362683.setOnClickListener(null);
    view2131362683 = null;
    ((CompoundButton) view2131362711).setOnCheckedChangeListener(null);
    view2131362711 = null;
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
    view2131362627.setOnClickListener(null);
    view2131362627 = null;
  }
}
