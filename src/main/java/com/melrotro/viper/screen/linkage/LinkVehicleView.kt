/*
 * Callbacks the link presenter uses to show a vehicle, unlinked candidates, link results,
 * Bluetooth range results and errors; linking failures arrive without a throwable.
 */
package com.melrotro.viper.screen.linkage

import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.BaseView

interface LinkVehicleView : BaseView {

    fun showVehicle(vehicle: Vehicle)

    fun showUnlinkedVehicles(vehicles: List<Vehicle>)

    fun showVehiclesLinked(cellularVehicle: Vehicle, bluetoothVehicle: Vehicle)

    fun showErrorLinkingVehicles()

    fun showError(error: Throwable)

    fun showBluetoothRangeValidationError(error: Throwable)

    fun showBluetoothRangeValidation(viperConnect: Vehicle, bluetoothVehicle: Vehicle, inRange: Boolean)
}
