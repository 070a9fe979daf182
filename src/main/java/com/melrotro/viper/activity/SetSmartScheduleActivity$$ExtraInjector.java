/*
 * Reads the three required intent extras of SetSmartScheduleActivity in a fixed order and stores
 * each one on the target. It stops with IllegalStateException at the first extra that is missing.
 */
package com.melrotro.viper.activity;

import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class SetSmartScheduleActivity$$ExtraInjector {
  /**
   * deviceId, smartScheduleId, smartSchedules are required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.SetSmartScheduleActivity target, Object source) {
    // One variable is reused for every lookup. Each null check runs right after its own lookup, so
    // if a later extra is missing, the earlier fields are already set.
    Object object;
    object = finder.getExtra(source, "deviceId");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'deviceId' for field 'deviceId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.deviceId = (java.lang.String) object;
    object = finder.getExtra(source, "smartScheduleId");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'smartScheduleId' for field 'smartScheduleId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The extra must be stored as an Integer. A value of any other type throws ClassCastException.
    target.smartScheduleId = (Integer) object;
    object = finder.getExtra(source, "smartSchedules");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'smartSchedules' for field 'smartSchedules' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // SetSmartScheduleActivity$$IntentBuilder stores this list wrapped by Parcels.wrap, and
    // Parcels.unwrap restores it here. A value that is not Parcelable fails the cast.
    target.smartSchedules = Parcels.unwrap((android.os.Parcelable) object);
  }
}
