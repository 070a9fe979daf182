/*
 * Declares the calls the icon-picker presenter makes on its screen. These cover highlighting,
 * scrolling, closing with or without a result, and loading and error display.
 */
package com.melrotro.viper.screen.picker.icon

import com.melrotro.viper.manager.command.VehicleCommand
import com.melrotro.viper.model.PowerSportVehicleType
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.BaseView

interface PowerSportIconPickerView : BaseView {
    fun selectIcon(type: PowerSportVehicleType)

    fun scrollToIcon(type: PowerSportVehicleType)

    fun closeWithResult(powerSportVehicleType: PowerSportVehicleType)

    fun close()

    fun showLoading()

    fun hideLoading()

    /**
     * The error arrives together with the vehicle and the command that were involved.
     */
    fun showError(throwable: Throwable, vehicle: Vehicle, vehicleCommand: VehicleCommand)
}
