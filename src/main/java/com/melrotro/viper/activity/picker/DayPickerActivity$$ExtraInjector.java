/*
 * Restores the required weekDays extra into a DayPickerActivity by unwrapping the Parceler wrapper
 * that DayPickerActivity$$IntentBuilder puts around the WeekDays object.
 */
package com.melrotro.viper.activity.picker;

import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class DayPickerActivity$$ExtraInjector {
  /**
   * weekDays is required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.picker.DayPickerActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "weekDays");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'weekDays' for field 'weekDays' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The extra must be the Parcelable produced by Parcels.wrap; any other type fails the cast
    // with ClassCastException.
    target.weekDays = Parcels.unwrap((android.os.Parcelable) object);
  }
}
