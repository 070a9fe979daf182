/*
 * Reads the deviceId extra from the source through Dart's Finder and assigns it to the activity's
 * deviceId field.
 */
package com.melrotro.viper.activity.viperConnect

import com.f2prateek.dart.Dart

class `ViperConnectMenuActivity$$ExtraInjector` {
  companion object {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: ViperConnectMenuActivity, source: Any) {
      val _viper_connect_menu_activity__deviceId = finder.getExtra(source, "deviceId")
      // deviceId is required, and a missing extra throws IllegalStateException.
      if (_viper_connect_menu_activity__deviceId == null) {
        throw IllegalStateException("Required extra with key 'deviceId' for field 'deviceId' was not found. If this extra is optional add '@Nullable' annotation.")
      } else {
        // The cast throws ClassCastException when the extra stored under deviceId is not a String.
        target.deviceId = _viper_connect_menu_activity__deviceId as String
      }
    }
  }
}
