/*
 * Drives the new-vehicle confirmation screen. It loads a vehicle by device id, clears its
 * new-in-account flag, saves it locally and then on the server, and picks the next screen by
 * whether unlinked Bluetooth devices exist. Work runs on the io scheduler and results arrive on
 * the main thread. Each subscription is registered through addSubscription. Every error is logged
 * and sends the user to the dashboard.
 */
package com.melrotro.viper.screen.vehicle

import android.content.Context

import com.melrotro.viper.manager.BluetoothManager
import com.melrotro.viper.manager.BluetoothManager.Filter.ALL_BT_DEVICES
import com.melrotro.viper.manager.BluetoothManager.Filter.BT_DEVICES
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.PerActivity
import com.melrotro.viper.mvp.RxBasePresenter

import javax.inject.Inject

import rx.Completable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

@PerActivity
class NewVehicleConfirmationPresenter @Inject constructor() : RxBasePresenter<NewVehicleConfirmationView>() {

    @Inject lateinit var bluetoothManager: BluetoothManager
    @Inject lateinit var vehicleManager: VehicleManager

    fun getVehicle(deviceId: String) {
        // Reads the vehicle off the main thread, then hands it to showVehicle.
        val subscription = Single.fromCallable { Vehicle.getVehicle(deviceId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::showVehicle, this::handleError)

        addSubscription(subscription)
    }

    fun setVehicleIsNewToFalseAndSave(vehicle: Vehicle) {
        // The flag changes on the caller's object right away, before anything is subscribed.
        val subscription = vehicle.apply { setIsNewInAccount(false) }
            .run {
                // Because of andThen, the server update starts only after the local save
                // completes. If the local save fails, the server step is skipped and the flow goes
                // to handleError.
                updateVehicleLocally(this)
                    .andThen(updateVehicleOnServer(this))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Success and failure both end on the dashboard.
                view.goToDashboard()
            }, {
                handleError(it)
            })

        addSubscription(subscription)
    }

    fun defineFlow(context: Context, isViperConnect: Boolean) {
        // When isViperConnect is true, the BT_DEVICES filter is used; otherwise ALL_BT_DEVICES is
        // used.
        val unlinkedDevices = if (isViperConnect) {
            bluetoothManager.getUnlinkedBluetoothDevices(context, BT_DEVICES)
        } else {
            bluetoothManager.getUnlinkedBluetoothDevices(context, ALL_BT_DEVICES)
        }

        // With no unlinked devices the user goes to vehicle settings; with at least one, they go
        // to vehicle creation.
        if (unlinkedDevices.isEmpty()) {
            view.goToVehicleSettings()
        } else {
            view.goToCreateNewVehicle()
        }
    }

    private fun updateVehicleLocally(vehicle: Vehicle): Completable {
        return Completable.fromCallable { vehicle.save() }
    }

    private fun updateVehicleOnServer(vehicle: Vehicle): Completable {
        return vehicleManager.updateVehicleOnServer(vehicle)
    }

    /**
     * No error message is shown on screen; the error is only logged before leaving for the
     * dashboard.
     */
    private fun handleError(error: Throwable) {
        Timber.e(error)

        view.goToDashboard()
    }
}
