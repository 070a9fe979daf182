/*
 * Declares a screen that shows the given DS4 Vehicle for confirmation.
 */
package com.melrotro.viper.fragment.viperconnect.view

import com.melrotro.viper.model.`object`.Vehicle

interface Ds4ConfirmationView : BaseViperConnectInstallationView {
    fun showDs4Info(ds4Vehicle: Vehicle)
}
