/*
 * Copies the launch extras of WaterModeSettingActivity into its deviceId and title fields, reading
 * each by key through the finder from the source it is given. The keys are the ones its
 * $$IntentBuilder puts. deviceId is read and stored first, so a missing title throws after
 * deviceId has already been set.
 */
package com.melrotro.viper.screen.settings.vehicle.powersport

import com.f2prateek.dart.Dart

class `WaterModeSettingActivity$$ExtraInjector` {
  companion object {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: WaterModeSettingActivity, source: Any) {
      val _water_mode_setting_activity__deviceId = finder.getExtra(source, "deviceId")
      // deviceId is required, and a missing extra throws IllegalStateException.
      if (_water_mode_setting_activity__deviceId == null) {
        throw IllegalStateException("Required extra with key 'deviceId' for field 'deviceId' was not found. If this extra is optional add '@Nullable' annotation.")
      } else {
        // The cast throws ClassCastException if the extra under this key is not a String.
        target.deviceId = _water_mode_setting_activity__deviceId as String
      }
      val _water_mode_setting_activity__title = finder.getExtra(source, "title")
      // title is required, and a missing extra throws IllegalStateException.
      if (_water_mode_setting_activity__title == null) {
        throw IllegalStateException("Required extra with key 'title' for field 'title' was not found. If this extra is optional add '@Nullable' annotation.")
      } else {
        target.title = _water_mode_setting_activity__title as String
      }
    }
  }
}
