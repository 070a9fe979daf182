/*
 * Copies the optional selectedType extra into a VehicleTypePickerActivity; a value that is not a
 * String fails the cast.
 */
package com.melrotro.viper.activity.picker;

import com.f2prateek.dart.Dart;

public class VehicleTypePickerActivity$$ExtraInjector {
  /**
   * selectedType is optional and keeps its default when missing.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.picker.VehicleTypePickerActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "selectedType");
    if (object != null) {
      target.selectedType = (java.lang.String) object;
    }
  }
}
