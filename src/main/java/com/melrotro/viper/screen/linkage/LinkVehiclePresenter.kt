/*
 * Drives the vehicle-linking screen. Each public method starts one reactive request through an
 * injected manager and registers it with addSubscription. The success or error result then goes to
 * a matching LinkVehicleView method through withView. Fetching a vehicle, listing unlinked
 * vehicles, checking Bluetooth range and linking share no state beyond the injected managers, so
 * the view decides their order.
 */
package com.melrotro.viper.screen.linkage

import com.melrotro.viper.manager.BluetoothManager
import com.melrotro.viper.manager.NgmmCommandManager
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.RxBasePresenter
import com.melrotro.viper.rx.schedulers
import javax.inject.Inject
import timber.log.Timber

class LinkVehiclePresenter @Inject
constructor() : RxBasePresenter<LinkVehicleView>() {

    @Inject
    lateinit var vehicleManager: VehicleManager

    @Inject
    lateinit var bluetoothManager: BluetoothManager

    @Inject
    lateinit var ngmmCommandManager: NgmmCommandManager

    fun getVehicle(deviceId: String) {
        addSubscription(vehicleManager.getVehicle(deviceId)
                .schedulers()
                .subscribe(
                        { vehicle -> onGetVehicleSuccess(vehicle) },
                        { throwable -> onGetVehicleError(throwable) }
                )
        )
    }

    private fun onGetVehicleSuccess(vehicle: Vehicle) {
        withView { vehicleToLink ->
            vehicleToLink.showVehicle(vehicle)
        }
    }

    private fun onGetVehicleError(throwable: Throwable) {
        Timber.e(throwable, "Error getting the vehicle while linking a vehicle")
        // Unlike the unlinked-vehicles error path, this one logs the throwable before showing it.
        withView { vehicleToLink ->
            vehicleToLink.showError(throwable)
        }
    }

    fun getUnlinkedVehiclesForVehicle(vehicle: Vehicle) {
        addSubscription(vehicleManager.getUnlinkedVehiclesForVehicle(vehicle)
                .schedulers()
                .subscribe(
                        { vehicles -> onGetUnlinkedVehiclesSuccess(vehicles) },
                        { throwable -> onGetUnlinkedVehiclesError(throwable) }
                )
        )
    }

    private fun onGetUnlinkedVehiclesSuccess(vehicles: List<Vehicle>) {
        withView { vehicleToLink ->
            vehicleToLink.showUnlinkedVehicles(vehicles)
        }
    }

    private fun onGetUnlinkedVehiclesError(throwable: Throwable) {
        withView { vehicleToLink ->
            vehicleToLink.showError(throwable)
        }
    }

    fun linkCellularVehicleWithBluetoothVehicle(cellularVehicle: Vehicle, bluetoothVehicle: Vehicle) {
        // Passes false, so the manager's cellular-with-Bluetooth link call is used;
        // linkBluetoothVehicleWithCellularVehicle passes true for the other call.
        linkVehicles(cellularVehicle, bluetoothVehicle, false)
    }

    fun linkBluetoothVehicleWithCellularVehicle(cellularVehicle: Vehicle, bluetoothVehicle: Vehicle) {
        linkVehicles(cellularVehicle, bluetoothVehicle, true)
    }

    // The flag only chooses which vehicleManager link method builds the observable; everything
    // after that is shared by both flows.
    private fun linkVehicles(cellularVehicle: Vehicle, bluetoothVehicle: Vehicle, isComingFromViperConnectFlow: Boolean) {
        // Cleared before the link request is even built, so the change is made whether or not
        // linking later succeeds.
        cellularVehicle.setIsNewInAccount(false)
        val linkObservable = if (isComingFromViperConnectFlow) {
            vehicleManager.linkBluetoothVehicleWithCellularVehicle(cellularVehicle, bluetoothVehicle)
        } else {
            vehicleManager.linkCellularVehicleWithBluetoothVehicle(cellularVehicle, bluetoothVehicle)
        }
        // flatMapCompletable waits for the completable from LinkVehiclesFunc, so success is
        // reported only after the manager's link result and that follow-up step both finish; an
        // error from either reaches onVehiclesLinkedError.
        val subscription = linkObservable.flatMapCompletable(LinkVehiclesFunc(bluetoothManager, bluetoothVehicle))
                .schedulers()
                .subscribe(
                        { onVehiclesLinkedSuccess(cellularVehicle, bluetoothVehicle) },
                        { throwable -> onVehiclesLinkedError(throwable) }
                )
        addSubscription(subscription)
    }

    private fun onVehiclesLinkedSuccess(cellularVehicle: Vehicle, bluetoothVehicle: Vehicle) {
        withView { vehicleToLink ->
            vehicleToLink.showVehiclesLinked(cellularVehicle, bluetoothVehicle)
        }
    }

    private fun onVehiclesLinkedError(throwable: Throwable) {
        Timber.e(throwable, "Exception linking vehicles")
        // The throwable is only logged; the view gets a generic linking error with no cause.
        withView { vehicleToLink ->
            vehicleToLink.showErrorLinkingVehicles()
        }
    }

    // Only the Bluetooth vehicle's address is checked; viperConnect is passed through so the view
    // receives both vehicles with the result.
    fun checkVehicleIsInRange(viperConnect: Vehicle, bluetoothVehicle: Vehicle) {
        addSubscription(ngmmCommandManager.isSecureDeviceInRange(bluetoothVehicle.bluetoothAddress)
                .schedulers()
                .subscribe(
                        { inRange -> onBluetoothRangeValidationSuccess(viperConnect, bluetoothVehicle, inRange) },
                        { throwable -> onBluetoothRangeValidationFailed(throwable) }
                )
        )
    }

    private fun onBluetoothRangeValidationFailed(throwable: Throwable) {
        withView { vehicleToLink ->
            vehicleToLink.showBluetoothRangeValidationError(throwable)
        }
    }

    // A vehicle out of range arrives here with isInRange false, not on the failure path, which
    // handles only errors from the check itself.
    private fun onBluetoothRangeValidationSuccess(viperConnectVehicle: Vehicle, bluetoothVehicle: Vehicle, isInRange: Boolean) {
        withView { vehicleToLink ->
            vehicleToLink.showBluetoothRangeValidation(viperConnectVehicle, bluetoothVehicle, isInRange)
        }
    }

}
