/*
 * These are the callbacks the pairing search presenter uses for scan results, scan errors and the
 * pairing outcome.
 */
package com.melrotro.viper.fragment.views

import com.melrotro.viper.mvp.BaseView
import com.melrotro.viper.ngmm.NgmmDeviceDescriptor

interface PairingSearchView : BaseView {
    fun updatePairingList(devicesInPairingMode: List<NgmmDeviceDescriptor>)
    fun errorRetrievingPairingList(error: Throwable)
    fun handlePairingDone(success: Boolean, deviceName: String?)
}
