/*
 * Reads the single required intent extra of PairNewPhoneActivity and stores it on the target.
 */
package com.melrotro.viper.activity;

import com.f2prateek.dart.Dart;

public class PairNewPhoneActivity$$ExtraInjector {
  /**
   * macAddress is required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.PairNewPhoneActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "macAddress");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'macAddress' for field 'macAddress' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // A value under macAddress that is not a String makes this cast throw ClassCastException.
    target.macAddress = (java.lang.String) object;
  }
}
