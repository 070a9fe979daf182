/*
 * Callbacks the presenter calls on the screen: showing the list, deletion and error notices, and
 * moving on once the trusted-device list is checked for being full.
 */
package com.melrotro.viper.screen.bluetooth

import co.renrorio.directardware.ngmm.whitelist.TrustedDevices
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.BaseView

interface BluetoothConfiguredDevicesView : BaseView {

  fun showConfiguredDevices(devices: TrustedDevices)
  fun showErrorGettingConfiguredBluetoothDevices(error: Throwable)
  fun showConfiguredDeviceDeleted()
  fun showErrorDeletingDevice()
  fun showErrorGettingDevicesNumber()
  fun goToNextScreen()
  fun deleteDeviceToGoToNextScreen()
  fun viperConnectLoaded(vehicle: Vehicle, devices: TrustedDevices)

}
