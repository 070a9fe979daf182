package com.melrotro.viper.model

/**
 * Base model for the vehicle status. Basically only used to hold the battery voltage.
 */
abstract class VehicleBaseStatus {
    /**
     * Float.MIN_VALUE is the smallest positive float and marks "no reading", so a real 0.0 counts
     * as a reading.
     */
    var batteryVoltage = Float.MIN_VALUE
    fun hasBatteryVoltage(): Boolean {
        return batteryVoltage != Float.MIN_VALUE
    }
}
