/*
 * Runs the test and install steps for a device recorded in the shared installation model.
 * startTest can unbond the device by air id, IMEI and ICCID, then queries its BLE pairing status.
 * startTestByDeviceId queries status by the device id that installDevice stores. Both pass their
 * outcome to testResult or testError, which set testSucceeded and the matching view state.
 * installDevice builds a Vehicle from the installation's device and vehicle info, reverse geocodes
 * the last known location, sends the install request, parses the returned device item and saves
 * the new device id before going to the confirmation screen.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import android.content.Context
import com.melrotro.viper.R
import com.melrotro.viper.api.ApiManager
import com.melrotro.viper.api.json.response.dccs.ViperConnectPairingResponse
import com.melrotro.viper.exception.DccsException
import com.melrotro.viper.fragment.viperconnect.view.TestViperConnectView
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.ViperConnectInstallType
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.model.store.UserStore
import com.melrotro.viper.rx.schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import pl.charmas.android.reactivelocation.ReactiveLocationProvider
import retrofit2.HttpException
import rx.Observable
import rx.schedulers.Schedulers
import timber.log.Timber

class TestViperConnectPresenter @Inject
constructor(val context: Context,
            val apiManager: ApiManager,
            val vehicleManager: VehicleManager,
            val installation: ViperConnectInstallationModel,
            val locationProvider: ReactiveLocationProvider) : BaseViperConnectInstallationPresenter<TestViperConnectView>() {

    // Only testResult and testError set this. startTest resets it to false, but
    // startTestByDeviceId keeps the previous value until an outcome arrives.
    var testSucceeded: Boolean = false

    override fun onViewCreated(view: TestViperConnectView) {
        super.onViewCreated(view)
        this.view.setTestingState()
    }

    fun startTest(shouldUnbond: Boolean) {
        testSucceeded = false
        view.setTestingState()

        val disposer = Observable.just(true)
                .concatMap {
                    // bleUnbond completes without emitting a value, so andThen supplies the single
                    // true that lets the chain continue to the status query.
                    if (shouldUnbond) {
                        apiManager
                                .bleUnbond(installation.deviceInfo.airId, installation.deviceInfo.imei, installation.deviceInfo.iccid)
                                .andThen(Observable.just(true))
                    } else {
                        Observable.just(true)
                    }
                }
                .concatMap {
                    apiManager
                            .bleStatusByAirId(installation.deviceInfo.airId, installation.deviceInfo.imei, installation.deviceInfo.iccid)
                            .toObservable()
                }
                .timeout(120, TimeUnit.SECONDS)
                .retry(1)
                .take(1)
                .schedulers()
                .subscribe({ responseMessage: ViperConnectPairingResponse ->
                    subscriptions.clear()
                    testResult(responseMessage)
                }, { error ->
                    subscriptions.clear()
                    testError(error)
                })

        subscriptions.add(disposer)
    }

    fun startTestByDeviceId() {
        view.setTestingState()

        val disposer = apiManager
                .bleStatusByDeviceId(installation.viperConnectDeviceId ?: "")
                .retry(1)
                .timeout(120, TimeUnit.SECONDS)
                .schedulers()
                .subscribe({ responseMessage: ViperConnectPairingResponse ->
                    subscriptions.clear()
                    testResult(responseMessage)
                }, { error ->
                    subscriptions.clear()
                    testError(error)
                })

        subscriptions.add(disposer)
    }

    private fun testResult(responseMessage: ViperConnectPairingResponse) {
        if (responseMessage.success()) {
            // A successful response with null results sets no state, leaving testSucceeded and the
            // view unchanged.
            responseMessage.results?.let {
                testSucceeded = true
                view.setSuccessState(it)
            }
        } else {
            testSucceeded = false
            view.setUnableToCommunicateToViperConnectState(responseMessage.errorCode)
        }
    }

    private fun testError(error: Throwable) {
        Timber.e(error, "Error during the test")

        // Only HTTP errors pass their status code on, so a 404 shows as 404; timeouts and all
        // other failures show as 0.
        var i = 0
        if (error is HttpException) {
            i = error.code()
        }

        testSucceeded = false
        view.setUnableToTestState(i)
    }

    fun installDevice() {

        view.showBlockingLoading()
        val vehicle = Vehicle()
        vehicle.name = context.getString(R.string.default_viper_connect_name)
        vehicle.airId = installation.deviceInfo.airId
        vehicle.bluetoothName = ""
        vehicle.bluetoothAddress = ""

        // Missing vehicle info gives empty strings, not null, for year, make, model and VIN.
        vehicle.year = installation.vehicleInfo?.year?.toString() ?: ""
        vehicle.make = installation.vehicleInfo?.make ?: ""
        vehicle.model = installation.vehicleInfo?.model ?: ""
        vehicle.vin = installation.vehicleInfo?.vin ?: ""
        vehicle.accountId = UserStore.getInstance().userAccountId

        vehicle.brand = "Viper"
        vehicle.viperConnectInstallType = ViperConnectInstallType.STANDALONE

        val subscription = locationProvider
                .lastKnownLocation
                .observeOn(Schedulers.io())
                .firstOrDefault(US_DEFAULT_LOCATION)
                .flatMap { location ->
                    locationProvider.getReverseGeocodeObservable(location.latitude, location.longitude, 1)
                }
                .filter(ReverseGeocodeFilter)
                .map(ReverseGeocodeMapper)
                .flatMapSingle(InstallRequestFunc(this, vehicle))
                .concatMap { deviceItem ->
                    vehicleManager.parseVehicleFromDeviceItem(deviceItem)
                }
                .doOnNext { vehicle ->
                    vehicleManager.loadDeviceAirtimeHistory(vehicle)
                }
                .schedulers()
                .subscribe({ vehicle ->
                    handleInstallResponse(vehicle)
                }, {
                    error -> handleInstallError(error)
                })

        addSubscription(subscription)
    }

    private fun handleInstallResponse(vehicle: Vehicle) {
        // Storing the device id here is what startTestByDeviceId later reads to query the new
        // device.
        installation.viperConnectDeviceId = vehicle.deviceId
        view.hideBlockingLoading()
        view.goToConfirmationScreen()
    }

    private fun handleInstallError(error: Throwable) {
        Timber.e(error, "Error installing the device")
        view.hideBlockingLoading()

        // A DccsException reports its dccsCode, an HttpException its status code, and any other
        // error 0.
        var i = 0
        if (error is DccsException) {
            i = error.dccsCode
        } else if (error is HttpException) {
            i = error.code()
        }

        view.setErrorInstallingState(i)
    }
}
