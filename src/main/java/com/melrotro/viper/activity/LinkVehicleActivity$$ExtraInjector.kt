package com.melrotro.viper.activity

import com.f2prateek.dart.Dart

class `LinkVehicleActivity$$ExtraInjector` {
  companion object {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: LinkVehicleActivity, source: Any) {
      val _link_vehicle_activity__deviceId = finder.getExtra(source, "deviceId")
      // deviceId is required, and a missing extra throws IllegalStateException.
      if (_link_vehicle_activity__deviceId == null) {
        throw IllegalStateException("Required extra with key 'deviceId' for field 'deviceId' was not found. If this extra is optional add '@Nullable' annotation.")
      } else {
        target.deviceId = _link_vehicle_activity__deviceId as String
      }
      val _link_vehicle_activity__ds4NameFilter = finder.getExtra(source, "ds4NameFilter")
      // ds4NameFilter is optional; when it is absent, the field keeps its default.
      if (_link_vehicle_activity__ds4NameFilter != null) {
        target.ds4NameFilter = _link_vehicle_activity__ds4NameFilter as String
      }
      val _link_vehicle_activity__isViperConnect = finder.getExtra(source, "isViperConnect")
      // isViperConnect is optional; when it is absent, the field keeps its default.
      if (_link_vehicle_activity__isViperConnect != null) {
        target.isViperConnect = _link_vehicle_activity__isViperConnect as Boolean
      }
      val _link_vehicle_activity__isViperConnectNewInstall = finder.getExtra(source, "isViperConnectNewInstall")
      // isViperConnectNewInstall is optional; when it is absent, the field keeps its default.
      if (_link_vehicle_activity__isViperConnectNewInstall != null) {
        target.isViperConnectNewInstall = _link_vehicle_activity__isViperConnectNewInstall as Boolean
      }
      val _link_vehicle_activity__newVehicle = finder.getExtra(source, "newVehicle")
      // newVehicle is optional; when it is absent, the field keeps its default.
      if (_link_vehicle_activity__newVehicle != null) {
        target.newVehicle = _link_vehicle_activity__newVehicle as Boolean
      }
    }
  }
}
