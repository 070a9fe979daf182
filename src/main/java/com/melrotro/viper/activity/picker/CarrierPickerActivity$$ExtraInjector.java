package com.melrotro.viper.activity.picker;

import com.f2prateek.dart.Dart;

public class CarrierPickerActivity$$ExtraInjector {
  /**
   * selectedCarrier is required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.picker.CarrierPickerActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "selectedCarrier");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'selectedCarrier' for field 'selectedCarrier' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.selectedCarrier = (java.lang.String) object;
  }
}
