/*
 * Saves and restores CreateSpeedAlertActivity's form state in the instance-state Bundle: the speed
 * text, the schedule's start and end hours and minutes, the first schedule toggle and the selected
 * days. Every key is read and written through HELPER, which is built with this class's name.
 * save() lets the superclass injector write first and then adds these fields. restore() reads them
 * back and then hands on to the superclass.
 */
package com.melrotro.viper.activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Generated code from Icepick. Do not modify!
public class CreateSpeedAlertActivity$$Icepick<T extends CreateSpeedAlertActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("com.melrotro.viper.activity.CreateSpeedAlertActivity$$Icepick.", BUNDLERS);

  /**
   * Restores the values captured from the form after recreation. Boxed values come back null when they were null.
   */
  @Override public void restore(T target, Bundle state) {
    // The state is null when the activity is first created. In that case there is nothing to
    // restore, and the superclass's restore is skipped as well.
    if (state == null) {
      return;
    }
    target.speedText = HELPER.getString(state, "speedText");
    target.startHours = (Integer) HELPER.getSerializable(state, "startHours");
    target.startMinutes = (Integer) HELPER.getSerializable(state, "startMinutes");
    target.endHours = (Integer) HELPER.getSerializable(state, "endHours");
    target.endMinutes = (Integer) HELPER.getSerializable(state, "endMinutes");
    target.isToggleScheduleFirstButtonChecked = (Boolean) HELPER.getSerializable(state, "isToggleScheduleFirstButtonChecked");
    target.daysSelected = HELPER.getString(state, "daysSelected");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The superclass injector's fields are saved before this class's own, the reverse of the order
    // restore() uses.
    super.save(target, state);
    HELPER.putString(state, "speedText", target.speedText);
    HELPER.putSerializable(state, "startHours", target.startHours);
    HELPER.putSerializable(state, "startMinutes", target.startMinutes);
    HELPER.putSerializable(state, "endHours", target.endHours);
    HELPER.putSerializable(state, "endMinutes", target.endMinutes);
    HELPER.putSerializable(state, "isToggleScheduleFirstButtonChecked", target.isToggleScheduleFirstButtonChecked);
    HELPER.putString(state, "daysSelected", target.daysSelected);
  }
}
