/*
 * Loads a vehicle by device id and separately fetches trusted devices by that vehicle's Bluetooth
 * address, passing each result or error to LinkConfirmationView. The calls are independent, but
 * checkHowManyDevicesPaired needs a Vehicle, such as the one handed to showBluetoothVehicle.
 */
package com.melrotro.viper.screen.linkage

import co.renrorio.directardware.ngmm.whitelist.TrustedDevices

import com.melrotro.viper.manager.NgmmCommandManager
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.RxBasePresenter
import com.melrotro.viper.rx.schedulers

import javax.inject.Inject

class LinkConfirmationPresenter @Inject constructor() : RxBasePresenter<LinkConfirmationView>() {

    @Inject
    lateinit var ngmmCommandManager: NgmmCommandManager

    @Inject
    lateinit var vehicleManager: VehicleManager

    /**
     * The subscription goes to addSubscription; success goes to showBluetoothVehicle and any error
     * to handleErrorLoadingVehicle.
     */
    fun loadBluetoothVehicle(deviceId: String) {
        addSubscription(vehicleManager.getVehicle(deviceId).schedulers().subscribe(
            { showBluetoothVehicle(it) },
            { handleErrorLoadingVehicle(it) }
        ))
    }

    private fun showBluetoothVehicle(bluetoothVehicle: Vehicle) {
        withView { it.showBluetoothVehicle(bluetoothVehicle) }
    }

    private fun handleErrorLoadingVehicle(error: Throwable) {
        withView { it.handleErrorLoadingVehicle(error) }
    }

    /**
     * Looks up trusted devices by bluetoothAddress; the whole TrustedDevices result goes to the
     * view, which does the counting.
     */
    fun checkHowManyDevicesPaired(bluetoothVehicle: Vehicle) {
        addSubscription(ngmmCommandManager.getTrustedDevices(bluetoothVehicle.bluetoothAddress)
            .schedulers()
            .subscribe(
                { setNumberOfDevicesPaired(it) },
                { handleErrorCountingTrustedDevices(it) }
            ))
    }

    private fun setNumberOfDevicesPaired(trustedDevices: TrustedDevices) {
        withView { it.setNumberOfDevicesPaired(trustedDevices) }
    }

    private fun handleErrorCountingTrustedDevices(error: Throwable) {
        withView { it.handleErrorCountingTrustedDevices(error) }
    }
}
