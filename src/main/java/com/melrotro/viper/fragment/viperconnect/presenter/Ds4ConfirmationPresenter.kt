/*
 * Loads the vehicle stored under the given DS4 device id and passes it to the confirmation view's
 * showDs4Info; a failed load is only logged and the view is left unchanged.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.fragment.viperconnect.view.Ds4ConfirmationView
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.rx.schedulers
import javax.inject.Inject
import timber.log.Timber

class Ds4ConfirmationPresenter @Inject constructor(val vehicleManager: VehicleManager)
    : BaseViperConnectInstallationPresenter<Ds4ConfirmationView>() {

    fun loadSelectedDs4(ds4DeviceId: String) {
        val subscription = vehicleManager.getVehicle(ds4DeviceId)
                .schedulers()
                .subscribe(view::showDs4Info, { Timber.e(it) })
        addSubscription(subscription)
    }
}
