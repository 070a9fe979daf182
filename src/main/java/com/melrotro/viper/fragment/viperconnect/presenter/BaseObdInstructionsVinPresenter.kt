/*
 * Builds vehicle info for a VIN after a one-second delay and stores it in the installation model,
 * then moves the view to the port image screen. The two public switches choose the outcome:
 * TESTING_SUCCESS_VALIDATION false sends the chain to the error path, and TESTING_HAS_IMAGE false
 * yields an empty port URL.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.exception.DccsException
import com.melrotro.viper.fragment.viperconnect.view.BaseObdInstructionsVinView
import com.melrotro.viper.model.VehicleInfoModel
import com.melrotro.viper.model.ViperConnectInstallationModel

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

abstract class BaseObdInstructionsVinPresenter<VA: BaseObdInstructionsVinView>(): BaseViperConnectInstallationPresenter<VA>() {

    //  Test switches for the simulated VIN lookup
    var TESTING_SUCCESS_VALIDATION: Boolean = true
    var TESTING_HAS_IMAGE: Boolean = true

    open fun loadVehicleInformationFromVin(vin: String, installation: ViperConnectInstallationModel) {
        view.showBlockingLoading()

        subscriptions.add(
            Observable.just(true)
                .delay(1, TimeUnit.SECONDS)
                .concatMap {
                    // This exception is not a DccsException, so the error path shows code 0.
                    if (!TESTING_SUCCESS_VALIDATION) Observable.error<Boolean>(Exception(""))
                    else Observable.just(true)
                }
                .concatMap {
                    // When there is no image, an empty string flows on into obdPortUrl.
                    if (TESTING_HAS_IMAGE) Observable.just("https://cdn.example/demo/demo_obd.jpg")
                    else Observable.just("")
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { portUrl ->
                        val model = VehicleInfoModel()
                            .apply {
                                // Only the VIN comes from the caller, and make, model and year are
                                // constants.
                                this.vin = vin

                                this.make = "MAKE-FAKE"
                                this.model = "MODEL-FAKE"
                                this.year = 2019
                                this.obdPortUrl = portUrl
                            }

                        //  Make settings
                        installation.vehicleInfo = model
                        view.hideBlockingLoading()
                        // vehicleInfo is set before this call, so the next screen finds it in
                        // place.
                        view.navigateToPortImage()
                    }, { e ->
                        Timber.e(e, "validateViperConnectInformation")
                        view.hideBlockingLoading()

                        view.showErrorValidatingVin(if (e is DccsException) e.dccsCode else 0)
                    }, {
                        // On completion this clears every subscription in the shared set.
                        subscriptions.clear()
                    }
                )
        )
    }
}
