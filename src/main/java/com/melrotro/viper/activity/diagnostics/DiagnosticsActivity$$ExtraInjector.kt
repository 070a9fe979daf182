/*
 * Copies intent extras onto a DiagnosticsActivity. A missing deviceId throws
 * IllegalStateException, while dtcUri is assigned only when present, so otherwise it keeps its
 * null default.
 */
package com.melrotro.viper.activity.diagnostics

import com.f2prateek.dart.Dart

class `DiagnosticsActivity$$ExtraInjector` {
  companion object {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: DiagnosticsActivity, source: Any) {
      val _diagnostics_activity__deviceId = finder.getExtra(source, "deviceId")
      if (_diagnostics_activity__deviceId == null) {
        throw IllegalStateException("Required extra with key 'deviceId' for field 'deviceId' was not found. If this extra is optional add '@Nullable' annotation.")
      } else {
        // A non-String value under this key fails the cast.
        target.deviceId = _diagnostics_activity__deviceId as String
      }
      val _diagnostics_activity__dtcUri = finder.getExtra(source, "dtcUri")
      if (_diagnostics_activity__dtcUri != null) {
        target.dtcUri = _diagnostics_activity__dtcUri as String
      }
    }
  }
}
