/*
 * Declares the DS4 scan screen: a searching state, the found device list, scan failure or no
 * device in pairing mode, and connection to the picked device.
 */
package com.melrotro.viper.fragment.viperconnect.view

import com.melrotro.viper.ngmm.NgmmDeviceDescriptor

interface Ds4SearchView : BaseViperConnectInstallationView {
    fun showDs4List(ds4Devices: List<NgmmDeviceDescriptor>)
    fun navigateToDeviceConnection(selectedDevice: NgmmDeviceDescriptor)
    fun showErrorScanningDs4Devices()
    fun showNoDs4InPairingModeFound()
    fun setSearchingState()
}
