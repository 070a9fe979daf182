/*
 * Reads the deviceId extra through Dart's Finder and stores it on SmartKeyActivity, failing at
 * once when it is absent.
 */
package com.melrotro.viper.activity;

import com.f2prateek.dart.Dart;

public class SmartKeyActivity$$ExtraInjector {
  /**
   * deviceId is required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.SmartKeyActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "deviceId");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'deviceId' for field 'deviceId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // A non-String value fails this cast with ClassCastException.
    target.deviceId = (java.lang.String) object;
  }
}
