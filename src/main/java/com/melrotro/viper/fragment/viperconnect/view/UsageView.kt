/*
 * Declares a screen that either opens DS4 selection with unlinked device strings or shows an
 * error.
 */
package com.melrotro.viper.fragment.viperconnect.view

interface UsageView : BaseViperConnectInstallationView {
    fun navigateToDs4Selection(unlinkedDevices: Array<String>)
    fun showError()
}
