/*
 * Drives a Viper Connect pairing as a chain of steps. First the backend puts the Viper Connect
 * device into pairing, then the DS4 is told over its open BLE connection to allow user pairing,
 * then the pairing is checked after a delay, and finally the two vehicles are linked or saved and
 * the asset is patched. Each step starts the next only from its own success callback, so the order
 * is fixed, and a failure ends the chain with a view error. Steps share state through the
 * installation model, whose DS4 connection fields are cleared once the DS4 allows pairing.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.api.ApiManager
import com.melrotro.viper.api.json.request.dccs.AssetsPatchRequest
import com.melrotro.viper.fragment.viperconnect.view.ViperConnectPairingView
import com.melrotro.viper.manager.BluetoothManager
import com.melrotro.viper.manager.NgmmCommandManager
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.OptionalNullable
import com.melrotro.viper.model.ViperConnectInstallType
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.rx.schedulers
import com.polidea.rxandroidble.RxBleConnection
import retrofit2.HttpException
import rx.Observable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class ViperConnectPairingPresenter @Inject constructor(
        val apiManager: ApiManager,
        val ngmmCommandManager: NgmmCommandManager,
        val bluetoothManager: BluetoothManager,
        val vehicleManager: VehicleManager,
        val installation: ViperConnectInstallationModel)
    : BaseViperConnectInstallationPresenter<ViperConnectPairingView>() {

    /**
     * Entry point of the chain. On success it clears its subscription before the DS4 step. On
     * failure it reports the HTTP status code, or -1 for any error that is not an HttpException.
     */
    fun startViperConnectPairingProcess() {
        addSubscription(apiManager.putDeviceInPairing(installation.viperConnectDeviceId, installation.ds4Name)
                .schedulers()
                .subscribe({
                    clearAllSubscriptions()
                    putDs4InPairingMode()
                }, {
                    clearAllSubscriptions()

                    Timber.e(it)
                    view.errorViperConnectNotInPairingMode((it as? HttpException)?.code() ?: -1)
                }))
    }

    private fun putDs4InPairingMode() {
        val ds4Connection = installation.ds4Connection
        // A missing connection, or one whose device isn't CONNECTED, is reported as the DS4 not
        // being in pairing mode, and no BLE call is made.
        if (ds4Connection == null) {
            view.errorDs4NotInPairingMode()
            return
        }
        if (ds4Connection.rxBleDevice?.connectionState != RxBleConnection.RxBleConnectionState.CONNECTED) {
            Timber.e("NOT CONNECTED TO DS4")
            view.errorDs4NotInPairingMode()
            return
        }

        addSubscription(ds4Connection.security().allowUserPairingObservable()
                .schedulers()
                .subscribe({
                    clearAllSubscriptions()

                    // drop the BLE connection to the DS4
                    installation.ds4BluetoothConnectionSubscription?.unsubscribe()
                    // Nulling these fields after unsubscribing keeps later steps from using the
                    // dropped connection.
                    installation.ds4BluetoothConnectionSubscription = null
                    installation.ds4Connection = null

                    confirmViperConnectDs4Pairing()
                }, {
                    clearAllSubscriptions()

                    Timber.e(it)
                    view.errorDs4NotInPairingMode()
                }))
    }

    private fun confirmViperConnectDs4Pairing() {
        // Counter handed to ConfirmDs4PairingFunc, which receives it along with this presenter.
        val call = AtomicInteger(0)
        // The first check waits 35 seconds. The timeout fails the chain if no result arrives
        // within two minutes, and take(1) keeps only the first result.
        addSubscription(Observable.timer(35, TimeUnit.SECONDS)
                .flatMapSingle(ConfirmDs4PairingFunc(this, call))
                .timeout(2, TimeUnit.MINUTES)
                .take(1)
                .schedulers()
                .subscribe({
                    if (it.success()) {
                        // A successful response with null results counts as unverifiable and is
                        // reported with -1.
                        it.results?.let {
                            if (!it.isPaired) {
                                view.errorNotPaired()
                            } else if (it.pairName != installation.ds4Name) {
                                view.errorPairedToTheWrongDs4()
                            } else {
                                linkViperConnectWithDs4AndUpdateInstallType()
                            }
                        } ?: view.errorCouldNotVerifyInstallation( -1)
                    } else {
                        view.errorCouldNotVerifyInstallation(it.errorCode)
                    }
                }, {
                    Timber.e(it)
                    view.errorCouldNotVerifyInstallation((it as? HttpException)?.code() ?: -1)
                }))
    }

    fun linkViperConnectWithDs4AndUpdateInstallType() {
        // The two lookups are concatenated and collected with toList. When each lookup emits one
        // item, the list holds the Viper Connect vehicle first and the DS4 vehicle second.
        addSubscription(vehicleManager.getVehicle(installation.viperConnectDeviceId).concatWith(vehicleManager.getVehicle(installation.ds4DeviceId))
                .toList()
                .take(1)
                .concatMap {
                    val device = it[0]

                    // mark the Viper Connect device as paired to the DS4
                    device.viperConnectInstallType = ViperConnectInstallType.PAIRED
                    device.viperConnectPairedTo = installation.ds4Name

                    // With no DS4 id and a null DS4 entry, only the Viper Connect device is saved
                    // and the list passes on. Two non-null entries start linking in a separate
                    // subscription. Any other shape fails with a plain Exception, which is
                    // reported as -1.
                    if (installation.ds4DeviceId.isNullOrBlank() && it.size == 2 && it[1] == null) {
                        // no DS4 device to link, only save the Viper Connect device
                        device.save()

                        return@concatMap Observable.just(it)
                    } else if (it.size == 2 && it[0] != null && it[1] != null) {
                        // attempt to link devices
                        linkDevices(it)
                    } else {
                        return@concatMap Observable.error(Exception())
                    }

                    // Reached only after linkDevices starts. Emitting nothing here skips the asset
                    // patch and viperConnectedInstalled, so this path finishes through
                    // LinkDevicesDoneFunc or handleLinkDevicesError instead.
                    Observable.empty<List<Vehicle>>()
                }
                .take(1)
                .concatMap {
                    val body = AssetsPatchRequest(installType = OptionalNullable(ViperConnectInstallType.STANDALONE.name))
                    // andThen re-emits the list only after the patch completes, and that emission
                    // is what triggers viperConnectedInstalled.
                    return@concatMap apiManager.patchAsset(it[0].assetId, body).andThen(Observable.just(it))
                }
                .schedulers()
                .subscribe({
                    view.viperConnectedInstalled()
                }, {
                    Timber.e(it)
                    view.errorUpdatingDevice((it as? HttpException)?.code() ?: -1)
                }))
    }

    private fun linkDevices(devices: List<Vehicle>) {
        // Errors from the link call or from LinkDevicesFunc both end in handleLinkDevicesError,
        // which shows a single link-failure message.
        addSubscription(vehicleManager.linkCellularVehicleWithBluetoothVehicle(devices[0], devices[1])
                .flatMapCompletable(LinkDevicesFunc(this, devices))
                .schedulers()
                .subscribe(LinkDevicesDoneFunc(view), {
                    handleLinkDevicesError(it)
                }))
    }

    private fun handleLinkDevicesError(throwable: Throwable) {
        Timber.e(throwable, "Error linking viper connect with DS4")
        view.errorUnableToLinkDevices()
    }
}
