/*
 * Drives the configured Bluetooth devices screen. Each public method starts an Rx request through
 * the command or vehicle manager, registers it with addSubscription, and sends success or failure
 * to a view callback through withView. Fetched trusted-device lists go to the view for display. A
 * deletion returns the updated list, which is shown again. A separate check decides whether the
 * view may move on or must first ask the user to delete a device.
 */
package com.melrotro.viper.screen.bluetooth

import co.renrorio.directardware.ngmm.whitelist.TrustedDevice
import co.renrorio.directardware.ngmm.whitelist.TrustedDevices
import com.melrotro.viper.manager.NgmmCommandManager
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.mvp.RxBasePresenter
import com.melrotro.viper.rx.schedulers
import timber.log.Timber
import javax.inject.Inject

class BluetoothConfiguredDevicesPresenter @Inject constructor() : RxBasePresenter<BluetoothConfiguredDevicesView>() {

  @Inject lateinit var ngmmCommandManager: NgmmCommandManager
  @Inject lateinit var vehicleManager: VehicleManager

  fun loadConfiguredBluetoothDevices(macAddress: String) {
    addSubscription(ngmmCommandManager.getTrustedDevices(macAddress)
        .schedulers()
        .subscribe(this::showConfiguredDevices, this::showErrorGettingConfiguredBluetoothDevices))
  }

  private fun showConfiguredDevices(trustedDevices: TrustedDevices) {
    withView { it.showConfiguredDevices(trustedDevices) }
  }

  private fun showErrorGettingConfiguredBluetoothDevices(throwable: Throwable) {
    withView { it.showErrorGettingConfiguredBluetoothDevices(throwable) }
  }

  fun deleteDevice(macAddress: String, device: TrustedDevice) {
    addSubscription(ngmmCommandManager.deleteTrustedDevice(macAddress, device)
        .schedulers()
        .subscribe(this::showConfiguredDeviceDeleted, this::showErrorDeletingDevice))
  }

  /**
   * A deletion both reports success and redraws the list from the returned TrustedDevices, so the
   * view shows the state after deletion without a second fetch.
   */
  private fun showConfiguredDeviceDeleted(trustedDevices: TrustedDevices) {
    withView {
      it.showConfiguredDeviceDeleted()
      it.showConfiguredDevices(trustedDevices)
    }
  }

  /**
   * The throwable is dropped here and not logged, unlike in showErrorGettingDevicesNumber.
   */
  private fun showErrorDeletingDevice(throwable: Throwable) {
    withView { it.showErrorDeletingDevice() }
  }

  /**
   * This fetches the list again instead of reusing one already loaded, so the check uses the
   * current device state.
   */
  fun validateNumberOfDevices(macAddress: String) {
    addSubscription(ngmmCommandManager.getTrustedDevices(macAddress)
        .schedulers()
        .subscribe(this::validateIfCanGoToNextScreen, this::showErrorGettingDevicesNumber))
  }

  private fun showErrorGettingDevicesNumber(throwable: Throwable) {
    Timber.e(throwable)
    withView { it.showErrorGettingDevicesNumber() }
  }

  private fun validateIfCanGoToNextScreen(trustedDevices: TrustedDevices) {
    // A full list sends the user to delete a device first. Any other list lets them go on.
    if (trustedDevices.isFull) withView { it.deleteDeviceToGoToNextScreen() }
    else withView { it.goToNextScreen() }
  }

  /**
   * On failure, the error is only logged and the view gets no callback.
   */
  fun loadViperConnect(viperConnectDeviceId: String, devices: TrustedDevices) {
    addSubscription(vehicleManager.getVehicle(viperConnectDeviceId)
        .schedulers()
        .subscribe({ vehicle -> withView { it.viperConnectLoaded(vehicle, devices) } }, Timber::e))
  }

}
