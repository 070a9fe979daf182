package com.melrotro.viper.fragment.viperconnect.view

/**
 * Pairing the phone with the DS4 module.
 */
interface Ds4PhonePairingView : BaseViperConnectInstallationView {
    fun showResult(success: Boolean)
}
