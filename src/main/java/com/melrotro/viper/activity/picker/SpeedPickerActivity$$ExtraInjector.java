/*
 * Copies the isPowerSport and speed extras from a launch source into a SpeedPickerActivity,
 * looking each key up through the Dart finder; the keys match those
 * SpeedPickerActivity$$IntentBuilder writes.
 */
package com.melrotro.viper.activity.picker;

import com.f2prateek.dart.Dart;

public class SpeedPickerActivity$$ExtraInjector {
  /**
   * isPowerSport, speed are required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.picker.SpeedPickerActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "isPowerSport");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'isPowerSport' for field 'isPowerSport' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // A value stored under this key that is not a Boolean fails this cast with ClassCastException.
    target.isPowerSport = (Boolean) object;
    object = finder.getExtra(source, "speed");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'speed' for field 'speed' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.speed = (java.lang.Integer) object;
  }
}
