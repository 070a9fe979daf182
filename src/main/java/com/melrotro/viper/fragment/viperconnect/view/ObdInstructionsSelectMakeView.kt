/*
 * Declares the OBD make step: show an array of makes or an error, then navigate to models or to
 * image-not-found.
 */
package com.melrotro.viper.fragment.viperconnect.view

import com.melrotro.viper.model.VehicleMake

interface ObdInstructionsSelectMakeView : BaseViperConnectInstallationView {
    fun showResults(results: Array<VehicleMake>)
    fun showError(error: Throwable)
    fun navigateToImageNotFound()
    fun navigateToModel()
}
