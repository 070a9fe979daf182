/*
 * Lists the callbacks the pairing presenter makes on its screen, for loaded vehicles, trusted
 * devices, linking and their errors.
 */
package com.melrotro.viper.screen.pairing

import co.renrorio.directardware.ngmm.whitelist.TrustedDevices

import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.BaseView

interface PairingViperConnectView : BaseView {

    /**
     * The two vehicles come in the order the presenter concatenates them.
     */
    fun vehiclesLoaded(viperConnectVehicle: Vehicle, bluetoothVehicle: Vehicle)

    fun handleLoadVehicleError(error: Throwable)

    fun showConfiguredDevices(devices: TrustedDevices)

    fun showErrorGettingConfiguredBluetoothDevices(error: Throwable)

    fun vehiclesLinked()

    fun showLinkingError(error: Throwable)

    fun goToConfirmPage()

}
