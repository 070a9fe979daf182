package com.melrotro.viper.screen.help;

import com.f2prateek.dart.Dart;

public class HelpActivity$$ExtraInjector {
  /**
   * vehicleDeviceId is optional and keeps its default when missing.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.screen.help.HelpActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "vehicleDeviceId");
    if (object != null) {
      target.vehicleDeviceId = (java.lang.String) object;
    }
  }
}
