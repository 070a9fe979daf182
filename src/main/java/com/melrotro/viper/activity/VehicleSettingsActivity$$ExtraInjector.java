package com.melrotro.viper.activity;

import com.f2prateek.dart.Dart;

public class VehicleSettingsActivity$$ExtraInjector {
  /**
   * deviceId is required, and a missing one throws IllegalStateException.
   * action is optional and keeps its default when missing.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.VehicleSettingsActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "deviceId");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'deviceId' for field 'deviceId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.deviceId = (java.lang.String) object;
    object = finder.getExtra(source, "action");
    if (object != null) {
      target.action = (java.lang.Integer) object;
    }
  }
}
