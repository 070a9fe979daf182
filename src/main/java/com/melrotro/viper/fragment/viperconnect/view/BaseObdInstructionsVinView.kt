package com.melrotro.viper.fragment.viperconnect.view

/**
 * Outcomes of looking the vehicle up from its VIN: on to the OBD port picture, or an error code.
 */
interface BaseObdInstructionsVinView : BaseViperConnectInstallationView {
    fun navigateToPortImage()
    fun showErrorValidatingVin(errorCode: Int)
}
