/*
 * Reads the isTutorial extra through the given finder and, when it is present, casts it to Boolean
 * and stores it on the target SelectDashboardActivity.
 */
package com.melrotro.viper.activity.onboarding;

import com.f2prateek.dart.Dart;

public class SelectDashboardActivity$$ExtraInjector {
  /**
   * isTutorial is optional and keeps its default when missing.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.onboarding.SelectDashboardActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "isTutorial");
    if (object != null) {
      // A value stored under this key with another type fails here with ClassCastException.
      target.isTutorial = (java.lang.Boolean) object;
    }
  }
}
