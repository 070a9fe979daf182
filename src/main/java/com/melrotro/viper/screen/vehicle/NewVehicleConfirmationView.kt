/*
 * Declares what the confirmation presenter can show: the loaded vehicle and three navigation
 * targets.
 */
package com.melrotro.viper.screen.vehicle

import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.BaseView

interface NewVehicleConfirmationView : BaseView {
    fun showVehicle(vehicle: Vehicle)

    fun goToDashboard()
    fun goToCreateNewVehicle()
    fun goToVehicleSettings()
}
