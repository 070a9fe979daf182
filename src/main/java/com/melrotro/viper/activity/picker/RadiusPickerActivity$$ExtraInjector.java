/*
 * Reads the optional isKilometers and radius extras through the finder and stores each one on the
 * RadiusPickerActivity only when it is present.
 */
package com.melrotro.viper.activity.picker;

import com.f2prateek.dart.Dart;

public class RadiusPickerActivity$$ExtraInjector {
  /**
   * isKilometers, radius are optional and keep their default when missing.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.picker.RadiusPickerActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "isKilometers");
    if (object != null) {
      target.isKilometers = (java.lang.Boolean) object;
    }
    object = finder.getExtra(source, "radius");
    if (object != null) {
      // radius must be stored as a double; an int or float extra fails this cast with
      // ClassCastException.
      target.radius = (Double) object;
    }
  }
}
