package com.melrotro.viper.fragment.viperconnect.view

/**
 * Pairing the ViperConnect with the DS4 module: done, or the step that failed.
 */
interface ViperConnectPairingView : BaseViperConnectInstallationView {
    fun viperConnectedInstalled()
    fun errorViperConnectNotInPairingMode(errorCode: Int)
    fun errorDs4NotInPairingMode()
    fun errorNotPaired()
    fun errorPairedToTheWrongDs4()
    fun errorCouldNotVerifyInstallation(errorCode: Int)
    fun errorUpdatingDevice(errorCode: Int)
    fun errorUnableToLinkDevices()
}
