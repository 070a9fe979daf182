package com.melrotro.viper.activity.login

import com.f2prateek.dart.Dart

class `LoginActivity$$ExtraInjector` {
  companion object {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: LoginActivity, source: Any) {
      val _login_activity__username = finder.getExtra(source, "username")
      // username is optional; when it is absent, the field keeps its default.
      if (_login_activity__username != null) {
        target.username = _login_activity__username as String
      }
    }
  }
}
