/*
 * Copies the three required extras, deviceId, powerSportVehicleType and title, from a Dart.Finder
 * source into a PowerSportIconPickerActivity, and stops at the first one that is missing. The two
 * strings are cast straight to String. The vehicle type arrives as a Parcelable and is unwrapped
 * with Parceler, the reverse of the Parcels.wrap call the intent builder makes for that key. The
 * checks run in this order, so when deviceId is absent nothing is assigned, even if title is
 * present.
 */
package com.melrotro.viper.screen.picker.icon

import com.f2prateek.dart.Dart

import android.os.Parcelable

import org.parceler.Parcels

class `PowerSportIconPickerActivity$$ExtraInjector` {
  companion object {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: PowerSportIconPickerActivity, source: Any) {
      val _power_sport_icon_picker_activity__deviceId = finder.getExtra(source, "deviceId")
      // deviceId is required, and a missing extra throws IllegalStateException.
      if (_power_sport_icon_picker_activity__deviceId == null) {
        throw IllegalStateException("Required extra with key 'deviceId' for field 'deviceId' was not found. If this extra is optional add '@Nullable' annotation.")
      } else {
        // A value of any other type fails this cast with ClassCastException rather than the
        // missing-extra error.
        target.deviceId = _power_sport_icon_picker_activity__deviceId as String
      }
      val _power_sport_icon_picker_activity__powerSportVehicleType = finder.getExtra(source, "powerSportVehicleType")
      // powerSportVehicleType is required, and a missing extra throws IllegalStateException.
      if (_power_sport_icon_picker_activity__powerSportVehicleType == null) {
        throw IllegalStateException("Required extra with key 'powerSportVehicleType' for field 'powerSportVehicleType' was not found. If this extra is optional add '@Nullable' annotation.")
      } else {
        target.powerSportVehicleType = Parcels.unwrap<com.melrotro.viper.model.PowerSportVehicleType>(_power_sport_icon_picker_activity__powerSportVehicleType as Parcelable)
      }
      val _power_sport_icon_picker_activity__title = finder.getExtra(source, "title")
      // title is required, and a missing extra throws IllegalStateException.
      if (_power_sport_icon_picker_activity__title == null) {
        throw IllegalStateException("Required extra with key 'title' for field 'title' was not found. If this extra is optional add '@Nullable' annotation.")
      } else {
        target.title = _power_sport_icon_picker_activity__title as String
      }
    }
  }
}
