package com.melrotro.viper.activity.viperConnect

import com.f2prateek.dart.Dart

class `ViperConnectInstallationActivity$$ExtraInjector` {
  companion object {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: ViperConnectInstallationActivity, source: Any) {
      val _viper_connect_installation_activity__ds4DeviceId = finder.getExtra(source, "ds4DeviceId")
      // ds4DeviceId is optional; when it is absent, the field keeps its default.
      if (_viper_connect_installation_activity__ds4DeviceId != null) {
        target.ds4DeviceId = _viper_connect_installation_activity__ds4DeviceId as String
      }
      val _viper_connect_installation_activity__ds4MacAddress = finder.getExtra(source, "ds4MacAddress")
      // ds4MacAddress is optional; when it is absent, the field keeps its default.
      if (_viper_connect_installation_activity__ds4MacAddress != null) {
        target.ds4MacAddress = _viper_connect_installation_activity__ds4MacAddress as String
      }
      val _viper_connect_installation_activity__ds4Name = finder.getExtra(source, "ds4Name")
      // ds4Name is optional; when it is absent, the field keeps its default.
      if (_viper_connect_installation_activity__ds4Name != null) {
        target.ds4Name = _viper_connect_installation_activity__ds4Name as String
      }
      val _viper_connect_installation_activity__ds4UnlinkedDevices = finder.getExtra(source, "ds4UnlinkedDevices")
      // ds4UnlinkedDevices is optional; when it is absent, the field keeps its default.
      if (_viper_connect_installation_activity__ds4UnlinkedDevices != null) {
        target.ds4UnlinkedDevices = _viper_connect_installation_activity__ds4UnlinkedDevices as Array<String>
      }
      val _viper_connect_installation_activity__firstFragment = finder.getExtra(source, "firstFragment")
      // firstFragment is optional; when it is absent, the field keeps its default.
      if (_viper_connect_installation_activity__firstFragment != null) {
        target.firstFragment = _viper_connect_installation_activity__firstFragment as String
      }
      val _viper_connect_installation_activity__isNewConnectionFromVehicleSettings = finder.getExtra(source, "isNewConnectionFromVehicleSettings")
      // isNewConnectionFromVehicleSettings is optional; when it is absent, the field keeps its default.
      if (_viper_connect_installation_activity__isNewConnectionFromVehicleSettings != null) {
        target.isNewConnectionFromVehicleSettings = _viper_connect_installation_activity__isNewConnectionFromVehicleSettings as Boolean
      }
      val _viper_connect_installation_activity__usage = finder.getExtra(source, "usage")
      // usage is optional; when it is absent, the field keeps its default.
      if (_viper_connect_installation_activity__usage != null) {
        target.usage = _viper_connect_installation_activity__usage as com.melrotro.viper.model.ViperConnectUsage
      }
      val _viper_connect_installation_activity__viperConnectDeviceId = finder.getExtra(source, "viperConnectDeviceId")
      // viperConnectDeviceId is optional; when it is absent, the field keeps its default.
      if (_viper_connect_installation_activity__viperConnectDeviceId != null) {
        target.viperConnectDeviceId = _viper_connect_installation_activity__viperConnectDeviceId as String
      }
    }
  }
}
