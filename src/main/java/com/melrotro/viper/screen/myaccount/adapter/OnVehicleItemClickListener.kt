package com.melrotro.viper.screen.myaccount.adapter

import com.melrotro.viper.model.`object`.Vehicle

/**
 * Told which vehicle's purchase or renew button was tapped in the account list.
 */
interface OnVehicleItemClickListener {
    fun onClick(vehicle: Vehicle?)
}
