package com.melrotro.viper.exception

import com.melrotro.viper.model.`object`.Vehicle

/**
 * No bluetooth connection with the vehicle's DS4 could be made in time.
 */
class BluetoothConnectionTimeoutException(val vehicle: Vehicle) :
        Exception("Bluetooth connection timed out for vehicle [$vehicle].")
