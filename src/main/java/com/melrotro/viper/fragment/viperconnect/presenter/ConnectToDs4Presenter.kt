/*
 * Finds a DS4 by MAC address with a short BLE scan, opens or reuses a connection to it, then reads
 * its whitelist of paired phones and tells the view which screen comes next. searchDs4 starts the
 * chain, and a match leads to connectToDs4. That method either reads the whitelist at once when
 * the stored connection is already connected, or passes a retried connection attempt through a
 * PublishSubject guarded by a 20-second timeout. The shared installation model carries the
 * connection, its subscription and the connection state. The state decides whether Viper Connect
 * devices are removed and which screen follows.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import co.renrorio.directardware.ngmm.connection.NgmmDeviceConnection
import co.renrorio.directardware.ngmm.whitelist.TrustedDevices
import com.melrotro.viper.fragment.viperconnect.view.ConnectToDs4View
import com.melrotro.viper.manager.NgmmCommandManager
import com.melrotro.viper.manager.NgmmManager
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.ConnectionState
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.rx.schedulers
import com.polidea.rxandroidble.RxBleConnection
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.subjects.PublishSubject
import timber.log.Timber

class ConnectToDs4Presenter @Inject constructor(
        val vehicleManager: VehicleManager,
        val ngmmManager: NgmmManager,
        val ngmmCommandManager: NgmmCommandManager,
        val installation: ViperConnectInstallationModel)
    : BaseViperConnectInstallationPresenter<ConnectToDs4View>() {

    /**
     * Links the connection subscription to the timed-out UI chain; it is null outside an attempt,
     * and volatile because callbacks on other threads write and read it.
     */
    @Volatile
    private var _connectionSubject: PublishSubject<NgmmDeviceConnection>? = null
    /**
     * connectToDs4 sets this to false only in PAIRING_END; until that runs it stays true, so a
     * direct call to readWhiteListAndDeletePreviousViperConnectModules removes Viper Connect
     * devices.
     */
    private var shouldDeleteViperConnectDevices = true

    fun searchDs4(ds4MacAddress: String) {
        view.showConnectingStatus()
        // Scans for 3 seconds and stops at the first device with the given MAC, so count is 0 or
        // 1; a scan error is shown as ds4NotFound, the same as no match.
        val subscription = ngmmManager.scanNgmmDevices(3, TimeUnit.SECONDS)
                .filter { it.macAddress == ds4MacAddress }
                .take(1)
                .count()
                .map { count -> count > 0 } //return FALSE if count == 0, TRUE if count > 0
                .schedulers()
                .subscribe(
                        { ds4IsAvailable -> notifyDs4Availability(ds4IsAvailable, ds4MacAddress) },
                        { error ->
                            Timber.e(error)
                            view.ds4NotFound()
                        })

        addSubscription(subscription)
    }

    private fun notifyDs4Availability(ds4IsAvailable: Boolean, ds4MacAddress: String) {
        if (ds4IsAvailable)
            connectToDs4(ds4MacAddress)
        else
            view.ds4NotFound()
    }

    private fun connectToDs4(ds4MacAddress: String) {
        // Cancels any earlier connection attempt so that two attempts cannot both set
        // ds4Connection or feed the subject.
        installation.ds4BluetoothConnectionSubscription?.unsubscribe()

        shouldDeleteViperConnectDevices = installation.connectionState != ConnectionState.PAIRING_END

        // A null ds4Connection or device makes this comparison false, so a new connection is
        // opened; only a live CONNECTED link skips straight to the whitelist.
        if (installation.ds4Connection?.rxBleDevice?.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED) {
            readWhiteListAndDeletePreviousViperConnectModules()
        } else {
            // The subject is created and subscribed before the connection starts so that its
            // onNext is not lost; the 20-second timeout counts from this subscription.
            _connectionSubject = PublishSubject.create()
            uiSubscription.add(this._connectionSubject!!
                    .timeout(20, TimeUnit.SECONDS) // fails if no connection arrives within 20 seconds
                    .take(1)
                    .schedulers()
                    .subscribe(
                            { deviceConnection ->
                                uiSubscription.clear()
                                _connectionSubject = null
                                readWhiteListAndDeletePreviousViperConnectModules()
                            },
                            { error ->
                                installation.ds4Connection = null
                                // On failure or timeout the stored connection and its subscription
                                // are dropped, so a later retry cannot store a connection nobody
                                // waits for.
                                installation.ds4BluetoothConnectionSubscription?.unsubscribe()
                                installation.ds4BluetoothConnectionSubscription = null

                                uiSubscription.clear()
                                _connectionSubject = null
                                handleConnectionError(error)
                            }))
            // Example: REGULAR with a stored ds4DeviceId uses secureConnection; PAIRING_AGAIN,
            // PAIRING_END, or a null or blank id uses connectInstaller.
            if (!installation.ds4DeviceId.isNullOrBlank() &&
                    installation.connectionState != ConnectionState.PAIRING_AGAIN &&
                    installation.connectionState != ConnectionState.PAIRING_END) {

                installation.ds4BluetoothConnectionSubscription = ngmmCommandManager.secureConnection(ds4MacAddress)
                        .retry(3) // retry 3 times, if it fails
                        .delay(3, TimeUnit.SECONDS) // 3s delay before emitting the connection
                        .schedulers()
                        .subscribe(
                                { deviceConnection ->
                                    installation.ds4Connection = deviceConnection
                                    // ds4Connection is stored before the subject fires because
                                    // readWhiteListAndDeletePreviousViperConnectModules
                                    // dereferences it with !!.
                                    _connectionSubject?.onNext(deviceConnection)
                                },
                                { error ->
                                    _connectionSubject?.onError(error)
                                }
                        )
            } else {
                installation.ds4BluetoothConnectionSubscription = ngmmCommandManager.connectInstaller(ds4MacAddress)
                        .retry(3) // retry 3 times, if it fails
                        .delay(3, TimeUnit.SECONDS) // 3s delay before emitting the connection
                        .schedulers()
                        .subscribe(
                                { deviceConnection ->

                                    installation.ds4Connection = deviceConnection
                                    _connectionSubject?.onNext(deviceConnection)
                                },
                                { error ->
                                    _connectionSubject?.onError(error)
                                })
            }
        }
    }

    private fun handleConnectionError(error: Throwable) {
        clearAllSubscriptions()
        Timber.e(error, "Error getting DS4 status")
        view.ds4ConnectionError()
    }

    /**
     * Needs installation.ds4Connection to be set; if it is null the !! throws inside concatMap and
     * the failure goes to handleErrorReadingWhiteList.
     */
    fun readWhiteListAndDeletePreviousViperConnectModules() {
        // Reads the paired phones, optionally removes Viper Connect modules, then handles only the
        // first list, including an empty one.
        val subscription =
                Observable.just(true)
                        .concatMap { installation.ds4Connection!!.whiteList().pairedPhones().toObservable() }
                        .concatMap { trustedDevices ->
                            // removes previously paired Viper Connect modules when required
                            if (shouldDeleteViperConnectDevices)
                                installation.ds4Connection!!.whiteList().removeViperConnectDevices(trustedDevices).toObservable()
                            else
                                Observable.just(trustedDevices)
                        }
                        .take(1)
                        .schedulers()
                        .subscribe(
                                { handleWhiteListResult(it) },
                                { handleErrorReadingWhiteList(it) })
        addSubscription(subscription)
    }

    private fun handleWhiteListResult(whiteList: TrustedDevices) {
        clearAllSubscriptions()
        // A connection state other than these three only clears subscriptions and leaves the view
        // where it is.
        when (installation.connectionState) {
            ConnectionState.REGULAR -> handleWhiteListRegular(whiteList)
            ConnectionState.PAIRING_AGAIN -> handleWhiteListPairingAgain(whiteList)
            ConnectionState.PAIRING_END -> handleWhiteListPairingEnd(whiteList)
        }
    }

    private fun handleErrorReadingWhiteList(t: Throwable) {
        clearAllSubscriptions()
        Timber.e(t)
        view.errorReadingWhiteList()
    }

    private fun handleWhiteListRegular(whiteList: TrustedDevices) {
        if (whiteList.isFull)
            view.goToWhiteList()
        else
            view.goToViperConnectPairing()
    }

    private fun handleWhiteListPairingAgain(whiteList: TrustedDevices) {
        // Unlike the other states, this tests the count: three or more trusted devices, e.g. size
        // 3, open the whitelist, while 2 goes on to phone pairing.
        if (whiteList.size() > 2)
            view.goToWhiteList()
        else
            view.goToPhonePairing()
    }

    private fun handleWhiteListPairingEnd(whiteList: TrustedDevices) {
        if (whiteList.isFull)
            view.goToWhiteList()
        else
            view.goToPhonePairing()
    }
}
