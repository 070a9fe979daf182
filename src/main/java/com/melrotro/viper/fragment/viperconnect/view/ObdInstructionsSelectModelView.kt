/*
 * Declares the OBD model step, which shows models or an error and can navigate to image-not-found;
 * its VIN callbacks come from the parent.
 */
package com.melrotro.viper.fragment.viperconnect.view

import com.melrotro.viper.model.VehicleModel

interface ObdInstructionsSelectModelView : BaseObdInstructionsVinView {
    fun showResults(results: Array<VehicleModel>)
    fun showError(error: Throwable)
    fun navigateToImageNotFound()
}
