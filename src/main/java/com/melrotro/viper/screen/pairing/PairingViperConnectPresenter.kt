/*
 * Runs the data work behind the pairing screen: it loads two vehicles by id, fetches the trusted
 * devices for a MAC address, and merges two vehicles into one. Each operation is an Rx chain, run
 * through schedulers() and registered with addSubscription. Loading and linking results reach the
 * view through withView. The three managers are lateinit fields, so injection must finish before
 * any public method is called.
 */
package com.melrotro.viper.screen.pairing

import android.content.Context

import com.melrotro.viper.manager.BluetoothManager
import com.melrotro.viper.manager.NgmmCommandManager
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.RxBasePresenter
import com.melrotro.viper.rx.schedulers

import rx.Observable

import timber.log.Timber

import javax.inject.Inject

class PairingViperConnectPresenter @Inject constructor() : RxBasePresenter<PairingViperConnectView>() {

    @Inject
    lateinit var bluetoothManager: BluetoothManager

    @Inject
    lateinit var ngmmCommandManager: NgmmCommandManager

    @Inject
    lateinit var vehicleManager: VehicleManager

    fun loadVehicles(viperConnectDeviceId: String, bluetoothDeviceId: String) {
        // concat subscribes to the second source only after the first completes, so the list lists
        // the viper-connect vehicle before the bluetooth one. toList emits everything as one list
        // once both sources complete.
        addSubscription(Observable.concat(
                vehicleManager.getVehicle(viperConnectDeviceId),
                vehicleManager.getVehicle(bluetoothDeviceId)
        ).toList()
                .schedulers()
                .subscribe(
                        ::showVehiclesLoaded,
                        ::handleLoadVehicleError
                ))
    }

    private fun showVehiclesLoaded(vehicles: List<Vehicle>) {
        // Success means exactly two vehicles. If one id yields nothing, the list has one element,
        // only an error is logged, and the view gets no callback.
        if (vehicles.size == 2) {
            withView {
                it.vehiclesLoaded(
                        vehicles.first(),
                        vehicles[1]
                )
            }
        } else {
            Timber.e("Error loading pairing devices")
        }
    }

    private fun handleLoadVehicleError(error: Throwable) {
        withView { it.handleLoadVehicleError(error) }
    }

    fun loadTrustedDevices(macAddress: String) {
        // The bound references take the view as it is when this method runs, not when the result
        // arrives.
        addSubscription(ngmmCommandManager.getTrustedDevices(macAddress)
                .schedulers()
                .subscribe(view::showConfiguredDevices, view::showErrorGettingConfiguredBluetoothDevices))
    }

    fun linkVehicles(context: Context, viperConnectDeviceId: String, bluetoothDeviceId: String) {
        // The same ordered pair is built as in loadVehicles, so mergeVehicles always gets the
        // viper-connect vehicle first and the bluetooth vehicle second.
        addSubscription(Observable.concat(
                vehicleManager.getVehicle(viperConnectDeviceId),
                vehicleManager.getVehicle(bluetoothDeviceId)
        ).toList()
                .filter { vehicleList -> vehicleList.size == 2 }
                .take(1)
                .flatMapCompletable { vehicleList ->
                    vehicleManager.mergeVehicles(context, vehicleList[0], vehicleList[1])
                }
                .toCompletable()
                .schedulers()
                .subscribe({ this.vehiclesLinked() }, this::showLinkingError))
    }

    private fun vehiclesLinked() {
        withView { it.vehiclesLinked() }
    }

    private fun showLinkingError(error: Throwable) {
        // The error is both logged and passed to the view.
        Timber.e(error, "Error linking vehicles")
        withView { it.showLinkingError(error) }
    }

}
