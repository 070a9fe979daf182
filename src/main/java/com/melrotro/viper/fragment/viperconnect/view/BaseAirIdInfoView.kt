/*
 * Declares the AirID screen callbacks: an error with its code, an invalid AirID, an AirID already
 * installed, and navigation onward.
 */
package com.melrotro.viper.fragment.viperconnect.view

interface BaseAirIdInfoView : BaseViperConnectInstallationView {
    fun showErrorValidatingAirId(airId: String, errorCode: Int)
    fun showInvalidViperConnectAirId(airId: String)
    fun showAirIdAlreadyInstalled(airId: String)
    fun navigateToDeviceAvailable()
}
