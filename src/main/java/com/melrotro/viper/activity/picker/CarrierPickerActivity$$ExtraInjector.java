/*
 * Reads the selectedCarrier extra through the given finder and, when present, casts it to String
 * and stores it on the target CarrierPickerActivity.
 */
package com.melrotro.viper.activity.picker;

import com.f2prateek.dart.Dart;

public class CarrierPickerActivity$$ExtraInjector {
  /**
   * selectedCarrier is optional and keeps its default when missing.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.picker.CarrierPickerActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "selectedCarrier");
    if (object != null) {
      // A non-String value under this key fails the cast with ClassCastException.
      target.selectedCarrier = (java.lang.String) object;
    }
  }
}
