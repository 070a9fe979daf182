/*
 * Saves a fixed set of the settings screen's fields into a Bundle and restores them into a new
 * instance, pairing each field with a string key. save and restore must use identical keys and
 * types, so a field renamed or retyped on the activity has to change in both methods. Fields not
 * listed here, such as the loaded vehicle and the refresh-bypass flag, start from their defaults
 * after recreation.
 */
package com.melrotro.viper.activity;

import android.net.Uri;
import android.os.Bundle;

import com.melrotro.viper.model.VehicleInfoItem;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Generated code from Icepick. Do not modify!
public class VehicleSettingsActivity$$Icepick<T extends VehicleSettingsActivity> extends Injector.Object<T> {
  /**
   * Nothing in this class adds to this map; it is only handed to the helper.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("com.melrotro.viper.activity.VehicleSettingsActivity$$Icepick.", BUNDLERS);

  /**
   * A null bundle means there is nothing to restore, so the early return also skips the superclass
   * restore.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // Strings left null here make updateFields fall back to the loaded vehicle's own values.
    target.vehicleName = HELPER.getString(state, "vehicleName");
    target.vehicleVin = HELPER.getString(state, "vehicleVin");
    target.vehicleYear = HELPER.getString(state, "vehicleYear");
    target.vehicleMake = HELPER.getString(state, "vehicleMake");
    target.vehicleModel = HELPER.getString(state, "vehicleModel");
    target.vehicleType = HELPER.getString(state, "vehicleType");
    target.linkedDeviceId = HELPER.getString(state, "linkedDeviceId");
    target.currentPhotoPath = (Uri) HELPER.getParcelable(state, "currentPhotoPath");
    target.newVehicle = HELPER.getBoolean(state, "newVehicle");
    target.isViperConnectSetup = HELPER.getBoolean(state, "isViperConnectSetup");
    target.wasNotificationTogglePreviouslyEnabled = HELPER.getBoolean(state, "wasNotificationTogglePreviouslyEnabled");
    target.deviceUserRecordId = HELPER.getLong(state, "deviceUserRecordId");
    target.isDriverUserRole = HELPER.getBoolean(state, "isDriverUserRole");
    target.selectedMaker = (VehicleInfoItem) HELPER.getSerializable(state, "selectedMaker");
    target.selectedModel = (VehicleInfoItem) HELPER.getSerializable(state, "selectedModel");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The superclass state is written first and restored last, the reverse order of restore.
    super.save(target, state);
    HELPER.putString(state, "vehicleName", target.vehicleName);
    HELPER.putString(state, "vehicleVin", target.vehicleVin);
    HELPER.putString(state, "vehicleYear", target.vehicleYear);
    HELPER.putString(state, "vehicleMake", target.vehicleMake);
    HELPER.putString(state, "vehicleModel", target.vehicleModel);
    HELPER.putString(state, "vehicleType", target.vehicleType);
    HELPER.putString(state, "linkedDeviceId", target.linkedDeviceId);
    HELPER.putParcelable(state, "currentPhotoPath", target.currentPhotoPath);
    HELPER.putBoolean(state, "newVehicle", target.newVehicle);
    HELPER.putBoolean(state, "isViperConnectSetup", target.isViperConnectSetup);
    HELPER.putBoolean(state, "wasNotificationTogglePreviouslyEnabled", target.wasNotificationTogglePreviouslyEnabled);
    HELPER.putLong(state, "deviceUserRecordId", target.deviceUserRecordId);
    HELPER.putBoolean(state, "isDriverUserRole", target.isDriverUserRole);
    HELPER.putSerializable(state, "selectedMaker", target.selectedMaker);
    HELPER.putSerializable(state, "selectedModel", target.selectedModel);
  }
}
