/*
 * Scans for devices in pairing mode, buffered over five-second windows, and shows the first batch,
 * a no-devices message or a scan error.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.fragment.viperconnect.view.Ds4SearchView
import com.melrotro.viper.manager.NgmmManager
import com.melrotro.viper.rx.schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class Ds4SearchPresenter @Inject constructor(val ngmmManager: NgmmManager) : BaseViperConnectInstallationPresenter<Ds4SearchView>() {
    fun startScan() {
        // The view switches to its searching state before the scan subscribes.
        view.setSearchingState()

        val subscription = ngmmManager
            .scanPairingNgmmDevicesBuffered(5L, TimeUnit.SECONDS)
            .schedulers()
            .subscribe(
                { list ->
                    subscriptions.clear()
                    // An empty batch is not an error: it leads to the no-devices message. A
                    // non-empty batch is shown sorted by broadcast name.
                    if (list.size >= 1) {
                        view.showDs4List(list.sortedBy { it.broadcastName }.toList())
                    } else {
                        view.showNoDs4InPairingModeFound()
                    }
                },
                {
                    // A failed scan also clears the subscriptions before it reports the error.
                    subscriptions.clear()
                    view.showErrorScanningDs4Devices()
                })

        addSubscription(subscription)
    }
}
