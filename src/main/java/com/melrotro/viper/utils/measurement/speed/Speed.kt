/*
 * Keeps a single speed in one base unit, converting in the unit-taking constructors and back out
 * in getSpeed. The Byte, Short, Int and Float constructors widen to Double and delegate to the
 * Double constructor. The companion functions hold the factors, so callers can also convert plain
 * numbers without an instance.
 */
package com.melrotro.viper.utils.measurement.speed

import org.parceler.Parcel
import org.parceler.ParcelConstructor

// The speed is stored in meters per second.
@Parcel
class Speed @ParcelConstructor constructor(@JvmField var speed: Double) {

    constructor(speed: Double, unit: SpeedUnit) : this(
            when (unit) {
                SpeedUnit.METERS_PER_SECOND -> speed
                // For example, 36 km/h is stored as 36 / 3.6 = 10.0.
                SpeedUnit.KILOMETERS_PER_HOUR -> kilometersPerHourToMetersPerSecond(speed)
                SpeedUnit.MILES_PER_HOUR -> milesPerHourToMetersPerSecond(speed)
            })

    constructor(speed: Byte, unit: SpeedUnit) : this(speed.toDouble(), unit)

    constructor(speed: Short, unit: SpeedUnit) : this(speed.toDouble(), unit)

    constructor(speed: Int, unit: SpeedUnit) : this(speed.toDouble(), unit)

    constructor(speed: Float, unit: SpeedUnit) : this(speed.toDouble(), unit)

    fun getSpeed(unit: SpeedUnit): Double {
        return when (unit) {
            SpeedUnit.METERS_PER_SECOND -> speed
            SpeedUnit.KILOMETERS_PER_HOUR -> metersPerSecondToKilometersPerHour(speed)
            SpeedUnit.MILES_PER_HOUR -> metersPerSecondToMilesPerHour(speed)
        }
    }

    companion object {
        fun kilometersPerHourToMetersPerSecond(kilometersPerHour: Double): Double {
            return kilometersPerHour / 3.6
        }

        fun metersPerSecondToKilometersPerHour(metersPerSecond: Double): Double {
            return metersPerSecond * 3.6
        }

        fun metersPerSecondToMilesPerHour(metersPerSecond: Double): Double {
            // This factor is 1 / 0.447_04, the inverse of milesPerHourToMetersPerSecond, so 10 mph
            // stored as 4.4704 reads back as about 10.0.
            return metersPerSecond * 2.236_936_292_054_402
        }

        fun milesPerHourToMetersPerSecond(milesPerHour: Double): Double {
            return milesPerHour * 0.447_04
        }
    }
}
