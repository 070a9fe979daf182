/*
 * Marks the vehicle's Viper Connect install as paired or standalone, persists it, and then tells
 * the view to go to the next screen or show an error. The vehicle is looked up by the
 * installation's device id, and only its first emission is used. It is then either posted to the
 * server and saved locally, or saved locally only.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.api.ApiManager
import com.melrotro.viper.fragment.viperconnect.view.ViperConnectInstallResultView
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.ViperConnectInstallType
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.model.ViperConnectUsage
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.rx.RetryWithDelay
import com.melrotro.viper.rx.schedulers

import java.net.SocketTimeoutException

import javax.inject.Inject

import rx.Completable
import rx.Observable

import timber.log.Timber

class ViperConnectInstallResultPresenter @Inject constructor(
        val vehicleManager: VehicleManager,
        val apiManager: ApiManager,
        val installation: ViperConnectInstallationModel
) : BaseViperConnectInstallationPresenter<ViperConnectInstallResultView>() {

    /**
     * Sets the install type on the vehicle (paired only when not stand alone and
     * successful), saves it locally or also on the server, then goes to the next screen.
     */
    fun saveInstallTypeAndGoToNextScreen(updateOnServer: Boolean, success: Boolean) {
        // Example: a usage other than STAND_ALONE with success true gives PAIRED, while a
        // STAND_ALONE usage or success false gives STANDALONE.
        vehicleManager.getVehicle(installation.viperConnectDeviceId)
                .flatMap { vehicle ->
                    vehicle.viperConnectInstallType = if(installation.usage != ViperConnectUsage.STAND_ALONE && success) ViperConnectInstallType.PAIRED else ViperConnectInstallType.STANDALONE
                    Observable.just(vehicle)
                }
                .take(1)
                .flatMapCompletable { vehicle ->
                    Timber.d("CNC :: Starting FlatMap completable")
                    // When updateOnServer is true, takeIf keeps it and the server update runs.
                    // When it is false, takeIf yields null and the elvis falls back to a
                    // local-only save.
                    updateOnServer.takeIf { it }?.let { updateVehicle(vehicle) } ?:saveVehicle(vehicle)
                }
                .toCompletable()
                .schedulers()
                .subscribe(
                        { view.goToNextScreen() },
                        { handleError(it) })
                .let { addSubscription(it) }
    }

    private fun saveVehicle(vehicle: Vehicle): Completable {
        Timber.d("CNC :: Saving vehicle locally")
        // fromAction defers save() until subscription, so nothing is written if an earlier step
        // fails.
        return Completable.fromAction { vehicle.save() }
    }

    private fun updateVehicle(vehicle: Vehicle): Completable {
        Timber.d("CNC :: Updating vehicle on server")
        // andThen starts the local save only after the server post completes, so a post that still
        // fails after retrying leaves the vehicle unsaved locally.
        return apiManager.postUpdateAssetSameThread(vehicle)
                .retryWhen(RetryWithDelay(3, 1000L, SocketTimeoutException::class.java))
                .andThen(saveVehicle(vehicle))
    }

    private fun handleError( error: Throwable ) {
        Timber.e(error, "CNC :: Error saving installation type to the vehicle")
        view.showErrorNotAbleToSaveInstallType()
    }
}
