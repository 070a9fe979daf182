/*
 * Pairs the phone with a DS4 and, at the same time, updates the Viper Connect vehicle record to
 * describe that DS4, then reports one combined result to the view. The connection, MAC address,
 * name and device id all come from the shared installation model. The zip emits true only when
 * both the pair call and the save report success. An error from either side is logged and shown as
 * a failed result.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.fragment.viperconnect.view.Ds4PhonePairingView
import com.melrotro.viper.manager.NgmmCommandManager
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.rx.schedulers
import javax.inject.Inject
import rx.Observable
import timber.log.Timber

class Ds4PhonePairingPresenter @Inject constructor(val ngmmCommandManager: NgmmCommandManager, val installation: ViperConnectInstallationModel,
                                                   val vehicleManager: VehicleManager) : BaseViperConnectInstallationPresenter<Ds4PhonePairingView>() {
    fun pairWithDs4() {
        val connection = installation.ds4Connection
        val ds4MacAddress = installation.ds4MacAddress
        // When the connection is missing or the MAC address is blank, nothing runs and the view
        // receives no result at all.
        if (connection != null && !ds4MacAddress.isNullOrBlank()) {
            addSubscription(
                ngmmCommandManager
                    .pair(ds4MacAddress!!, connection)
                    .zipWith(mergeDs4WithViperConnect(ds4MacAddress!!), { paired, merged -> paired && merged })
                    .schedulers()
                    .subscribe(view::showResult, ::handlePairingError))
        }
    }

    private fun handlePairingError(throwable: Throwable) {
        Timber.e(throwable, "Error pairing to DS4")
        view.showResult(false)
    }

    private fun mergeDs4WithViperConnect(ds4MacAddress: String) =
        vehicleManager.getVehicle(installation.viperConnectDeviceId)
            .flatMap { vehicle ->
                installation.ds4Name?.let {
                    vehicle.name = it
                    vehicle.bluetoothName = it
                }
                vehicle.bluetoothAddress = ds4MacAddress
                vehicle.isBluetoothEnabled = true
                vehicle.isBluetoothVehicleLinked = true
                vehicle.setDs4Device(true)
                // A save() result above zero counts as merged. Zero or less makes the combined
                // result false.
                Observable.just(vehicle.save() > 0)
            }
}
