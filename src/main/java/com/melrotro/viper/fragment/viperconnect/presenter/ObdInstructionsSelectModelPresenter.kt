/*
 * Drives the model-selection step of the OBD instructions flow, sharing vehicle data through the
 * injected installation model. loadData emits a locally built list of twenty models after a
 * one-second delay on the io scheduler, then sorts and de-duplicates them and hands them to the
 * view on the main thread. loadVehicleInformationFromYearMakeModel, after a similar delay, passes
 * or fails according to TESTING_SUCCESS_VALIDATION and picks a port image address or an empty one
 * according to TESTING_HAS_IMAGE. It then stores the result in the installation's vehicle info
 * before navigating to the port image. Both methods show blocking loading first and hide it on
 * success and on error.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.exception.DccsException
import com.melrotro.viper.fragment.viperconnect.view.ObdInstructionsSelectModelView
import com.melrotro.viper.model.VehicleInfoModel
import com.melrotro.viper.model.VehicleModel
import com.melrotro.viper.model.ViperConnectInstallationModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class ObdInstructionsSelectModelPresenter @Inject
constructor(
    val installation: ViperConnectInstallationModel
) : BaseObdInstructionsVinPresenter<ObdInstructionsSelectModelView>() {

    fun loadVehicleInformationFromYearMakeModel() {

        this.view.showBlockingLoading()

        val disposer = Observable.just(true)
            .delay(1, TimeUnit.SECONDS)
            .concatMap {
                if (TESTING_SUCCESS_VALIDATION) {
                    Observable.just(true)
                } else {
                    Observable.error(Exception(""))
                }
            }
            .concatMap {
                if (TESTING_HAS_IMAGE) {
                    Observable.just("https://assets.example/demo/demo_obd.jpg")
                } else {
                    Observable.just("")
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->

                val vehicleInfo = (installation.vehicleInfo ?: VehicleInfoModel()).apply {
                    // The VIN is cleared and only VIN and port URL are set, so an existing vehicle
                    // info keeps its other fields; a new VehicleInfoModel is made only when none
                    // is stored yet.
                    this.vin = ""
                    this.obdPortUrl = result
                }

                installation.vehicleInfo = vehicleInfo

                this.view.hideBlockingLoading()
                this.view.navigateToPortImage()
            }, { error ->
                Timber.e(error, "validateViperConnectInformation")
                this.view.hideBlockingLoading()

                // Errors that are not DccsException, including the generic exception from the
                // validation step, reach the view as code 0.
                var i = 0
                if (error is DccsException) {
                    i = error.dccsCode
                }

                this.view.showErrorValidatingVin(i)

            }, {
                // On completion every subscription in subscriptions is cleared, which disposes
                // this one as well.
                subscriptions.clear()
            })

        this.subscriptions.add(disposer)
    }

    fun loadData() {

        val models = mutableListOf<VehicleModel>()
        for (i in 1..20) {
            models.add(VehicleModel(i, "Model $i", ""))
        }

        this.uiSubscription.clear()
        this.view.showBlockingLoading()
        this.uiSubscription.add(
            Observable.just(models)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ results ->
                    this.uiSubscription.clear()
                    this.view.hideBlockingLoading()
                    // Sorting by modelName compares strings, so "Model 10" comes before "Model 2".
                    // Because distinct runs after the sort, it keeps the first of any equal
                    // entries in that name order.
                    this.view.showResults(results.sortedBy { it.modelName }.distinct().toTypedArray())
                }, { error ->
                    this.uiSubscription.clear()
                    this.view.hideBlockingLoading()
                    Timber.e(error)
                    this.view.showError(error)
                })
        )
    }
}
