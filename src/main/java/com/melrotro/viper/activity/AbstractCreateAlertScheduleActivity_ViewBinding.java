/*
 * Looks each view up in the given root, casting it to the field's type; a required view that is
 * absent or of another type makes construction throw, while the two optional rows stay null. The
 * two time fields are kept a second time in this binding so unbind can detach their click
 * listeners. unbind nulls the activity's fields, then the listeners, and marks the binding cleared
 * so a second call throws.
 */
package com.melrotro.viper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.view.togglebutton.DoubleToggleButtonBackgroundLight;

/**
 * Binds the schedule views shared by the alert screens: the always/scheduled toggle, the time
 * window with its two time fields, the days row and the optional frequency and sound rows.
 * Subclass bindings call this constructor first and this unbind last.
 */
public class AbstractCreateAlertScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private AbstractCreateAlertScheduleActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View startTimeEditView;

  private View endTimeEditView;

  @UiThread
  public AbstractCreateAlertScheduleActivity_ViewBinding(AbstractCreateAlertScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.toggleSchedule = Utils.findRequiredViewAsType(source, R.id.toggle_schedule, "field 'toggleSchedule'", DoubleToggleButtonBackgroundLight.class);
    target.timeContainer = Utils.findRequiredViewAsType(source, R.id.time_container, "field 'timeContainer'", LinearLayout.class);
    // One lookup serves both the field and the click handler; the description names both uses so
    // an error for a missing view says what needed it.
    view = Utils.findRequiredView(source, R.id.start_time_edit, "field 'startTimeEdit' and method 'onStartTimeClick'");
    target.startTimeEdit = Utils.castView(view, R.id.start_time_edit, "field 'startTimeEdit'", TextView.class);
    startTimeEditView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap calls onStartTimeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_edit, "field 'endTimeEdit' and method 'onEndTimeClick'");
    target.endTimeEdit = Utils.castView(view, R.id.end_time_edit, "field 'endTimeEdit'", TextView.class);
    endTimeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTimeClick(p0);
      }
    });
    // The days row gets its click handler from the subclass binding.
    target.daysSelectedTextView = Utils.findRequiredViewAsType(source, R.id.days_selected_text_view, "field 'daysSelectedTextView'", TextView.class);
    target.daysTitle = Utils.findRequiredViewAsType(source, R.id.days_title_text_view, "field 'daysTitle'", TextView.class);
    // Optional: the activity checks both for null.
    target.frequencyLinearLayout = Utils.findOptionalViewAsType(source, R.id.frequency_linear_layout, "field 'frequencyLinearLayout'", LinearLayout.class);
    target.soundTextView = Utils.findOptionalViewAsType(source, R.id.sound_text_view, "field 'soundTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractCreateAlertScheduleActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field, so even if a later step throws, the binding counts as unbound.
    this.target = null;

    target.toggleSchedule = null;
    target.timeContainer = null;
    target.startTimeEdit = null;
    target.endTimeEdit = null;
    target.daysSelectedTextView = null;
    target.daysTitle = null;
    target.frequencyLinearLayout = null;
    target.soundTextView = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds on to a destroyed screen.
    startTimeEditView.setOnClickListener(null);
    startTimeEditView = null;
    endTimeEditView.setOnClickListener(null);
    endTimeEditView = null;
  }
}
