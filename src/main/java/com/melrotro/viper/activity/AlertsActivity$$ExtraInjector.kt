package com.melrotro.viper.activity

import com.f2prateek.dart.Dart

class `AlertsActivity$$ExtraInjector` {
  companion object {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: AlertsActivity, source: Any) {
      val _alerts_activity__deviceId = finder.getExtra(source, "deviceId")
      // deviceId is optional; when it is absent, the field keeps its default.
      if (_alerts_activity__deviceId != null) {
        target.deviceId = _alerts_activity__deviceId as String
      }
    }
  }
}
