/*
 * A distance value stored in meters, converted from the given unit when it is built and converted
 * back to a requested unit by getDistance. Both directions use the companion conversion functions.
 * Parceler rebuilds it through the one-argument constructor, which takes the stored meter value
 * unchanged.
 */
package com.melrotro.viper.utils.measurement.distance

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
class Distance(distance: Double,
               unit: DistanceUnit) {

    // Always stored in meters
    @JvmField
    var distance: Double = when (unit) {
        DistanceUnit.METERS -> distance
        // Example: 2.5 kilometers is stored as 2500.0 meters.
        DistanceUnit.KILOMETERS -> kilometersToMeters(distance)
        // Example: 3 miles is stored as 4828.032 meters.
        DistanceUnit.MILES -> milesToMeters(distance)
    }

    /**
     * The field already holds meters, so restoring through this constructor must not convert the
     * value again.
     */
    @ParcelConstructor
    constructor(distance: Double) : this(distance, DistanceUnit.METERS) {

    }

    constructor(distance: Byte, unit: DistanceUnit): this(distance.toDouble(), unit) {

    }

    constructor(distance: Short, unit: DistanceUnit): this(distance.toDouble(), unit) {

    }

    constructor(distance: Int, unit: DistanceUnit): this(distance.toDouble(), unit) {

    }

    constructor(distance: Float, unit: DistanceUnit): this(distance.toDouble(), unit) {

    }

    /**
     * Converts from the stored meters; for example, 2500 meters gives 2.5 for KILOMETERS and about
     * 1.553 for MILES.
     */
    fun getDistance(unit: DistanceUnit): Double {
        return when (unit) {
            DistanceUnit.METERS -> distance
            DistanceUnit.MILES -> metersToMiles(distance)
            DistanceUnit.KILOMETERS -> metersToKilometers(distance)
        }
    }

    companion object {

        @JvmStatic
        fun kilometersToMeters(kilometers: Double): Double {
            return kilometers * 1_000
        }

        @JvmStatic
        fun metersToKilometers(meters: Double): Double {
            return meters / 1_000
        }

        // 1609.344 meters per mile
        @JvmStatic
        fun metersToMiles(meters: Double): Double {
            return meters / 1609.344
        }

        @JvmStatic
        fun milesToMeters(miles: Double): Double {
            return miles * 1609.344
        }
    }
}
