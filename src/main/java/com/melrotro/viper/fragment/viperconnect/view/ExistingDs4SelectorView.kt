/*
 * Declares a screen that lists the vehicles it is given for selection.
 */
package com.melrotro.viper.fragment.viperconnect.view

import com.melrotro.viper.model.`object`.Vehicle

interface ExistingDs4SelectorView : BaseViperConnectInstallationView {
    fun showUnlinkedVehicles(vehicles: List<Vehicle>)
}
