/*
 * Drives the pairing search screen. It asks NgmmManager for one scan of devices in pairing mode
 * and sends the list or the error to the view. It pairs a chosen device through NgmmCommandManager
 * and stores the device only when the pairing succeeds. Each Rx subscription is handed to the base
 * presenter through addSubscription.
 */
package com.melrotro.viper.fragment.presenters

import com.melrotro.viper.fragment.views.PairingSearchView
import com.melrotro.viper.manager.NgmmCommandManager
import com.melrotro.viper.manager.NgmmManager
import com.melrotro.viper.mvp.RxBasePresenter
import com.melrotro.viper.ngmm.NgmmDeviceDescriptor
import com.melrotro.viper.rx.schedulers

import javax.inject.Inject

import timber.log.Timber

class PairingSearchPresenter @Inject constructor(
    val ngmmManager: NgmmManager,
    val ngmmCommandManager: NgmmCommandManager
) : RxBasePresenter<PairingSearchView>() {

    fun searchBluetoothDevicesInPairingMode() {
        val subscription = ngmmManager.scanPairingNgmmDevicesOnce()
            .schedulers()
            .subscribe(view::updatePairingList, view::errorRetrievingPairingList)
        addSubscription(subscription)
    }

    fun isDeviceAlreadyInList(item: NgmmDeviceDescriptor): Boolean =
        ngmmManager.isDeviceInList(item)

    fun pairWith(item: NgmmDeviceDescriptor) {
        val subscription = ngmmCommandManager.pair(item.macAddress)
            .firstOrDefault(false)
            .doOnNext { successful ->
                if (successful) {
                    // The device is saved as paired before the view is told, and only when the
                    // result is true.
                    ngmmManager.createOrUpdatePairedDs4Device(item)
                }
            }
            .subscribe({ successful ->
                view.handlePairingDone(successful, item.broadcastName)
            }, { error ->
                handlePairingError(error)
            })
        addSubscription(subscription)
    }

    private fun handlePairingError(error: Throwable) {
        Timber.e(error, "Error trying to pair with a bluetooth device")
        // There is no device name here, because the failing item is not passed in.
        view.handlePairingDone(false, null)
    }
}
