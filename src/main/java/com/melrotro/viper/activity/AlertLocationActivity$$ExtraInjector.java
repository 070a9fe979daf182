/*
 * Copies nine required extras from the launching source into the alert location screen's fields,
 * checking each for null and casting it to the field's type. Keys are handled in alphabetical
 * order and the first missing one throws, so the error names only that key, and the fields handled
 * before it are already set.
 */
package com.melrotro.viper.activity;

import com.f2prateek.dart.Dart;

public class AlertLocationActivity$$ExtraInjector {
  /**
   * address, alertLatitude, alertLongitude, assetId, heading, iconId, speed, time, vehicleDescription are required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.AlertLocationActivity target, Object source) {
    // One variable is reused for every key because each value is cast and stored before the next
    // lookup.
    Object object;
    object = finder.getExtra(source, "address");
    // Only null counts as missing; an empty string passes and is stored as is.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'address' for field 'address' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.address = (java.lang.String) object;
    object = finder.getExtra(source, "alertLatitude");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'alertLatitude' for field 'alertLatitude' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Latitude and longitude are cast to String, so an extra stored as a double throws
    // ClassCastException here instead of being converted.
    target.alertLatitude = (java.lang.String) object;
    object = finder.getExtra(source, "alertLongitude");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'alertLongitude' for field 'alertLongitude' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.alertLongitude = (java.lang.String) object;
    object = finder.getExtra(source, "assetId");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'assetId' for field 'assetId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.assetId = (java.lang.String) object;
    object = finder.getExtra(source, "heading");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'heading' for field 'heading' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.heading = (java.lang.String) object;
    object = finder.getExtra(source, "iconId");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'iconId' for field 'iconId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // iconId is the only non-String field here; the cast needs an Integer, so an extra stored as a
    // String or Long throws ClassCastException.
    target.iconId = (java.lang.Integer) object;
    object = finder.getExtra(source, "speed");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'speed' for field 'speed' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.speed = (java.lang.String) object;
    object = finder.getExtra(source, "time");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'time' for field 'time' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.time = (java.lang.String) object;
    object = finder.getExtra(source, "vehicleDescription");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'vehicleDescription' for field 'vehicleDescription' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Reached only when all nine keys were present, so on success every listed field is non-null.
    target.vehicleDescription = (java.lang.String) object;
  }
}
