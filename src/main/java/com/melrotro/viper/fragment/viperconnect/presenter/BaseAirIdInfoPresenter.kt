/*
 * Sends the entered air ID, IMEI and ICCID to the server through ApiManager and routes the view
 * according to the answer. A valid air ID stores the device info and navigates onward, while a
 * rejection is shown as already installed or invalid. The blocking loader is shown first and
 * hidden on both the success and error paths.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.api.ApiManager
import com.melrotro.viper.exception.DccsException
import com.melrotro.viper.fragment.viperconnect.view.BaseAirIdInfoView
import com.melrotro.viper.model.ViperConnectInfoModel
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.utils.ValidationUtils

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

abstract class BaseAirIdInfoPresenter<VA: BaseAirIdInfoView>: BaseViperConnectInstallationPresenter<VA>() {

    fun validateViperConnectInformation(apiManager: ApiManager, infoModel: ViperConnectInfoModel, installation: ViperConnectInstallationModel) {
        view.showBlockingLoading()

        val subscription = apiManager
            .validateByAirId(infoModel.airId, true, false, infoModel.imei, infoModel.iccid)
            .concatMap { response -> Observable.just(response.results!!) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    view.hideBlockingLoading()

                    if (result.isValidAirId) {
                        // The device info is stored only when the server accepts the air ID, so
                        // later steps see accepted data.
                        installation.deviceInfo = infoModel
                        view.navigateToDeviceAvailable()
                    } else {
                        //  Invalid because the configuration of this package is already installed
                        if (ValidationUtils.isConfigIdViperConnect(result.configID))
                            view.showAirIdAlreadyInstalled(infoModel.airId)
                        //  Invalid because any other invalid reason
                        else view.showInvalidViperConnectAirId(infoModel.airId)
                    }
                },
                { e ->
                    Timber.e(e, "validateViperConnectInformation")
                    view.hideBlockingLoading()

                    // Only a DccsException supplies a code, and every other error passes 0.
                    view.showErrorValidatingAirId(infoModel.airId, if (e is DccsException) e.dccsCode else 0)
                },
                {
                    // On completion this clears the whole shared subscriptions set, not just this
                    // request.
                    subscriptions.clear()
                }
            )

        addSubscription(subscription)
    }
}
