package com.melrotro.viper.activity;

import com.f2prateek.dart.Dart;

public class CreateSmartFenceAlertActivity$$ExtraInjector {
  /**
   * The extras of AbstractCreateAlertScheduleActivity are injected first.
   * isSmartFenceA is required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.CreateSmartFenceAlertActivity target, Object source) {
    com.melrotro.viper.activity.AbstractCreateAlertScheduleActivity$$ExtraInjector.inject(finder, target, source);
    Object object;
    object = finder.getExtra(source, "isSmartFenceA");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'isSmartFenceA' for field 'isSmartFenceA' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isSmartFenceA = (java.lang.Boolean) object;
  }
}
