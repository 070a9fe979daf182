package com.melrotro.viper.activity

import com.f2prateek.dart.Dart

class `WhiteListActivity$$ExtraInjector` {
  companion object {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: WhiteListActivity, source: Any) {
      val _white_list_activity__whiteListType = finder.getExtra(source, "whiteListType")
      // whiteListType is required, and a missing extra throws IllegalStateException.
      if (_white_list_activity__whiteListType == null) {
        throw IllegalStateException("Required extra with key 'whiteListType' for field 'whiteListType' was not found. If this extra is optional add '@Nullable' annotation.")
      } else {
        target.whiteListType = _white_list_activity__whiteListType as com.melrotro.viper.activity.WhiteListType
      }
      val _white_list_activity__numberOfRowsRequired = finder.getExtra(source, "numberOfRowsRequired")
      // numberOfRowsRequired is optional; when it is absent, the field keeps its default.
      if (_white_list_activity__numberOfRowsRequired != null) {
        target.numberOfRowsRequired = _white_list_activity__numberOfRowsRequired as Int
      }
      val _white_list_activity__vehicleDeviceId = finder.getExtra(source, "vehicleDeviceId")
      // vehicleDeviceId is optional; when it is absent, the field keeps its default.
      if (_white_list_activity__vehicleDeviceId != null) {
        target.vehicleDeviceId = _white_list_activity__vehicleDeviceId as String
      }
    }
  }
}
