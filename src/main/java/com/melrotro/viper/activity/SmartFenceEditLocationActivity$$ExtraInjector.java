/*
 * Copies four extras from a source object, looked up through Dart's Finder, into fields of
 * SmartFenceEditLocationActivity. Each value is checked for null and then cast to its field's
 * type.
 */
package com.melrotro.viper.activity;

import com.f2prateek.dart.Dart;

public class SmartFenceEditLocationActivity$$ExtraInjector {
  /**
   * address, addressHasOnlyCoordinates, coordinates, radius are required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.SmartFenceEditLocationActivity target, Object source) {
    // One slot is reused for every lookup, and each value is checked before it is cast and stored.
    Object object;
    // Fields are filled in key order. If a later key is missing, the earlier fields are already
    // set on the target when the exception is thrown.
    object = finder.getExtra(source, "address");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'address' for field 'address' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.address = (java.lang.String) object;
    object = finder.getExtra(source, "addressHasOnlyCoordinates");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'addressHasOnlyCoordinates' for field 'addressHasOnlyCoordinates' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // A value of another type fails here with ClassCastException rather than
    // IllegalStateException. The same holds for the other three casts.
    target.addressHasOnlyCoordinates = (java.lang.Boolean) object;
    object = finder.getExtra(source, "coordinates");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'coordinates' for field 'coordinates' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.coordinates = (com.google.android.gms.maps.model.LatLng) object;
    object = finder.getExtra(source, "radius");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'radius' for field 'radius' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.radius = (java.lang.String) object;
  }
}
