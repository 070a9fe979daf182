package com.melrotro.viper.fragment.viperconnect.view

/**
 * End of the installation: on to the next screen once the install type is saved.
 */
interface ViperConnectInstallResultView : BaseViperConnectInstallationView {
    fun goToNextScreen()
    fun showErrorNotAbleToSaveInstallType()
}
