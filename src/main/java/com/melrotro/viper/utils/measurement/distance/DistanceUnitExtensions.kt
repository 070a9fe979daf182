/*
 * Maps distance units to string resources and parses unit text. METERS has no resource, so it
 * throws IllegalArgumentException.
 */
@file:JvmName("DistanceUnitExtensionKt")

package com.melrotro.viper.utils.measurement.distance

import com.melrotro.viper.R

fun DistanceUnit.getSingularStringId() = when (this) {
    DistanceUnit.KILOMETERS -> R.string.kilometer_title
    DistanceUnit.MILES -> R.string.mile_title
    else -> throw IllegalArgumentException()
}

fun DistanceUnit.getPluralStringId() = when (this) {
    DistanceUnit.KILOMETERS -> R.string.kilometers_title
    DistanceUnit.MILES -> R.string.miles_title
    else -> throw IllegalArgumentException()
}

/**
 * Uses the singular form when the value in this unit is at most 1. For example, 0 km and 1 km are
 * singular, while 1.5 km is plural.
 */
fun DistanceUnit.getStringId(distance: Distance) = if (distance.getDistance(this) <= 1) {
    getSingularStringId()
} else {
    getPluralStringId()
}

/**
 * Case-insensitive, so "KM" parses to KILOMETERS, and any other text throws
 * IllegalArgumentException.
 */
fun String.toDistanceUnit() = when (this.toLowerCase()) {
    "km" -> DistanceUnit.KILOMETERS
    "miles" -> DistanceUnit.MILES
    else -> throw IllegalArgumentException()
}
