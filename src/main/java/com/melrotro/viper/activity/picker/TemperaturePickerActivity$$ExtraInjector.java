/*
 * Restores a TemperaturePickerActivity's temperatureRange from the launch source by reading the
 * Parceler wrapper that TemperaturePickerActivity$$IntentBuilder stores under the same key.
 */
package com.melrotro.viper.activity.picker;

import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class TemperaturePickerActivity$$ExtraInjector {
  /**
   * temperatureRange is required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.picker.TemperaturePickerActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "temperatureRange");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'temperatureRange' for field 'temperatureRange' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The extra must be a Parcelable; Parcels.unwrap turns it back into the TemperatureRange it
    // wraps.
    target.temperatureRange = Parcels.unwrap((android.os.Parcelable) object);
  }
}
