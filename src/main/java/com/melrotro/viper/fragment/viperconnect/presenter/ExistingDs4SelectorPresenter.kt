/*
 * Loads the vehicles that the vehicle manager reports as unlinked for a given Viper Connect device
 * id and passes them to the view. Failures are only logged, so the view gets no call when loading
 * fails.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.fragment.viperconnect.view.ExistingDs4SelectorView
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.rx.schedulers
import javax.inject.Inject
import timber.log.Timber

class ExistingDs4SelectorPresenter @Inject constructor(val vehicleManager: VehicleManager) : BaseViperConnectInstallationPresenter<ExistingDs4SelectorView>() {
    fun loadListOfUnlinkedVehicles(viperConnectDeviceId: String) {
        addSubscription(vehicleManager.getUnlinkedVehiclesForVehicle(viperConnectDeviceId)
            .schedulers()
            .subscribe(view::showUnlinkedVehicles, Timber::e))
    }
}
