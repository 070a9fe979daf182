/*
 * Copies the required deviceId extra from the launch source into a NewVehicleConfirmationActivity
 * through the Dart finder; NewVehicleConfirmationActivity$$IntentBuilder writes this key.
 */
package com.melrotro.viper.activity.vehicle

import com.f2prateek.dart.Dart

class `NewVehicleConfirmationActivity$$ExtraInjector` {
  companion object {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: NewVehicleConfirmationActivity, source: Any) {
      val _new_vehicle_confirmation_activity__deviceId = finder.getExtra(source, "deviceId")
      // deviceId is required, and a missing extra throws IllegalStateException.
      if (_new_vehicle_confirmation_activity__deviceId == null) {
        throw IllegalStateException("Required extra with key 'deviceId' for field 'deviceId' was not found. If this extra is optional add '@Nullable' annotation.")
      } else {
        // The unchecked cast throws ClassCastException when the stored value is not a String.
        target.deviceId = _new_vehicle_confirmation_activity__deviceId as String
      }
    }
  }
}
