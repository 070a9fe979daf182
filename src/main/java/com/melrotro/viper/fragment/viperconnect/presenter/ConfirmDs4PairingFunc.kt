/*
 * Maps each timer tick to a fresh server request for the pairing status of the installation's
 * ViperConnect, bumping the shared counter first.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.api.json.response.dccs.ViperConnectPairingResponse
import rx.Single
import rx.functions.Func1
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks the server for the ViperConnect's Bluetooth pairing status; call counts the attempts.
 */
internal class ConfirmDs4PairingFunc(private val presenter: ViperConnectPairingPresenter,
                                     private val call: AtomicInteger) : Func1<Long, Single<ViperConnectPairingResponse>> {
    override fun call(tick: Long?): Single<ViperConnectPairingResponse> {
        // incrementAndGet returns the new count, so the first tick logs attempt [1] and the second
        // [2]. The tick value itself is ignored, and the device id is read anew on each call.
        Timber.d("Checking ViperConnect pairing with the DS4, attempt [%d].", call.incrementAndGet())
        return presenter.apiManager.bleStatusByDeviceId(presenter.installation.viperConnectDeviceId)
    }
}
