/*
 * Declares the OBD year step, which shows years or an error and then navigates to make or to
 * image-not-found.
 */
package com.melrotro.viper.fragment.viperconnect.view

interface ObdInstructionsSelectYearView : BaseViperConnectInstallationView {
    fun showResults(results: Array<Int>)
    fun showError(error: Throwable)
    fun navigateToImageNotFound()
    fun navigateToMake()
}
