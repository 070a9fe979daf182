package com.melrotro.viper.fragment.viperconnect.view

/**
 * Connecting to the DS4 module, then going on to the step its trusted-device list calls for.
 */
interface ConnectToDs4View : BaseViperConnectInstallationView {
    fun showConnectingStatus()
    fun ds4NotFound()
    fun ds4ConnectionError()
    fun errorReadingWhiteList()
    fun goToPhonePairing()
    fun goToWhiteList()
    fun goToViperConnectPairing()
}
