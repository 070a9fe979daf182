/*
 * Looks up the two schedule rows in the inflated layout and assigns them to the fragment's row
 * fields. Clicks on either row go to onSetStartVehicleReminderClick through a debouncing listener.
 * unbind clears those fields and listeners, and because target is set to null, a second unbind
 * throws.
 */
package com.melrotro.viper.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.view.AlertRowView;

public class SmartScheduleFragment_ViewBinding implements Unbinder {
  private SmartScheduleFragment target;

  private View row1View;
  private View row2View;

  public SmartScheduleFragment_ViewBinding(SmartScheduleFragment fragment, View view) {
    this.target = fragment;

    View scheduleRow1;
    // findRequiredView throws when the id is absent, and the message names the field and method
    // that needed it.
    scheduleRow1 = Utils.findRequiredView(view, R.id.activity_smartschedule_row_1, "field 'smartScheduleRow1' and method 'onSetStartVehicleReminderClick'");
    fragment.smartScheduleRow1 = Utils.castView(scheduleRow1, R.id.activity_smartschedule_row_1, "field 'smartScheduleRow1'", AlertRowView.class);
    row1View = scheduleRow1;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a double tap opens the editor once.
    scheduleRow1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onSetStartVehicleReminderClick(clickedView);
      }
    });

    View scheduleRow2;
    scheduleRow2 = Utils.findRequiredView(view, R.id.activity_smartschedule_row_2, "field 'smartScheduleRow2' and method 'onSetStartVehicleReminderClick'");
    fragment.smartScheduleRow2 = Utils.castView(scheduleRow2, R.id.activity_smartschedule_row_2, "field 'smartScheduleRow2'", AlertRowView.class);
    row2View = scheduleRow2;
    scheduleRow2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onSetStartVehicleReminderClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SmartScheduleFragment fragment = target;
    // Guards against unbinding twice.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    fragment.smartScheduleRow1 = null;
    fragment.smartScheduleRow2 = null;

    row1View.setOnClickListener(null);
    row1View = null;
    row2View.setOnClickListener(null);
    row2View = null;
  }
}
