package com.melrotro.viper.activity.picker;

import com.f2prateek.dart.Dart;

public class VehicleTypePickerActivity$$ExtraInjector {
  /**
   * selectedType is required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.picker.VehicleTypePickerActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "selectedType");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'selectedType' for field 'selectedType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.selectedType = (java.lang.String) object;
  }
}
