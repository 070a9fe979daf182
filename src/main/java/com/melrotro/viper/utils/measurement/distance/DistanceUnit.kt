/*
 * Units that a Distance can be built from or read in.
 */
package com.melrotro.viper.utils.measurement.distance

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
enum class DistanceUnit @ParcelConstructor constructor() {
    METERS, KILOMETERS, MILES;
}
