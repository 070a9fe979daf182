package com.melrotro.viper.activity;

import com.f2prateek.dart.Dart;

public class HorizontalScrollViewActivity$$ExtraInjector {
  /**
   * deviceId is optional and keeps its default when missing.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.HorizontalScrollViewActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "deviceId");
    if (object != null) {
      target.deviceId = (java.lang.String) object;
    }
  }
}
