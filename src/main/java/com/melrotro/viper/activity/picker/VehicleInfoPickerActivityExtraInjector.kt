/*
 * Copies the picker's extras from source into the activity's fields through finder. vehicleInfo is
 * mandatory, and a missing value throws IllegalStateException. The other three are optional, so an
 * absent key leaves the field at its null default. Each cast assumes the stored type (the enum,
 * String or Long) and fails otherwise.
 */
package com.melrotro.viper.activity.picker

import com.f2prateek.dart.Dart

object `VehicleInfoPickerActivity$$ExtraInjector` {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: VehicleInfoPickerActivity, source: Any) {
        // One variable is reused for every key in turn.
        var extra = finder.getExtra(source, "vehicleInfo")
        if (extra == null) {
            throw IllegalStateException("Required extra with key 'vehicleInfo' for field 'vehicleInfo' was not found. If this extra is optional add '@Nullable' annotation.")
        }
        target.vehicleInfo = extra as VehicleInfoPickerActivity.VehicleInfo
        extra = finder.getExtra(source, "previousSelection")
        if (extra != null) {
            target.previousSelection = extra as String
        }
        extra = finder.getExtra(source, "year")
        if (extra != null) {
            // A year stored as Int instead of Long would fail this cast.
            target.year = extra as Long
        }
        extra = finder.getExtra(source, "makerId")
        if (extra != null) {
            target.makerId = extra as Long
        }
    }
}
