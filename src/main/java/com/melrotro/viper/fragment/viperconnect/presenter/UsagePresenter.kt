/*
 * Fetches the Bluetooth devices not yet linked to the last logged-in account, caches them in a
 * list, and passes their device ids to the view for selection. validateAndContinue shows blocking
 * loading and uses only the first list emitted, resubscribing once on error. navigateToSelection
 * then reads the cached list, so it depends on that list having been filled first.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.fragment.viperconnect.view.UsageView
import com.melrotro.viper.manager.NgmmManager
import com.melrotro.viper.manager.SessionManager
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.rx.schedulers

import javax.inject.Inject

import rx.Observable

class UsagePresenter @Inject constructor(
        val sessionManager: SessionManager,
        val vehicleManager: VehicleManager,
        val ngmmManager: NgmmManager) : BaseViperConnectInstallationPresenter<UsageView>() {
    private var _unlinkedVehicles = mutableListOf<Vehicle>()

    fun validateAndContinue() {
        view.showBlockingLoading()

        vehicleManager.getUnlinkedBluetoothDevices(sessionManager.lastUserLoggedInAccountId)
                .concatMap {
                    // Clearing first keeps ids from an earlier call from being passed on alongside
                    // the new ones.
                    _unlinkedVehicles.clear()
                    _unlinkedVehicles.addAll(it)
                    Observable.just(it)
                }
                .take(1)
                .retry(1)
                .schedulers()
                .subscribe(
                        { navigateToSelection() },
                        { showError() })
    }

    private fun navigateToSelection() = view.navigateToDs4Selection(_unlinkedVehicles.map { it.deviceId }.toTypedArray())

    private fun showError() = Unit
}
