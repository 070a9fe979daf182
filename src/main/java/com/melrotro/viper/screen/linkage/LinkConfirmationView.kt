/*
 * Callbacks from LinkConfirmationPresenter: a success and an error method for the vehicle load,
 * and a pair for the trusted-device lookup.
 */
package com.melrotro.viper.screen.linkage

import co.renrorio.directardware.ngmm.whitelist.TrustedDevices

import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.BaseView

interface LinkConfirmationView : BaseView {
    fun showBluetoothVehicle(bluetoothVehicle: Vehicle)
    fun handleErrorLoadingVehicle(error: Throwable)
    fun setNumberOfDevicesPaired(trustedDevices: TrustedDevices)
    fun handleErrorCountingTrustedDevices(error: Throwable)
}
