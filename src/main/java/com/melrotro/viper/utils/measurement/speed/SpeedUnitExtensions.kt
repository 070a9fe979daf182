/*
 * Turns speed units into string resource ids and parses text into a Speed by way of SPEED_REGEX
 * and toSpeedUnit.
 */
@file:JvmName("SpeedUnitExtensions")

package com.melrotro.viper.utils.measurement.speed

import com.melrotro.viper.R

/**
 * Meters per second has no abbreviation here and throws.
 */
fun SpeedUnit.getAbbreviationStringId(): Int {
    return when (this) {
        SpeedUnit.KILOMETERS_PER_HOUR -> R.string.kilometers_per_hour_abbreviation
        SpeedUnit.MILES_PER_HOUR -> R.string.miles_per_hour_abbreviation
        else -> throw IllegalArgumentException()
    }
}

fun String.toSpeedUnit(): SpeedUnit {
    return when (toLowerCase()) {
        "" -> SpeedUnit.METERS_PER_SECOND
        "mph" -> SpeedUnit.MILES_PER_HOUR
        "kmph" -> SpeedUnit.KILOMETERS_PER_HOUR
        else -> throw IllegalArgumentException()
    }
}

// Without a unit suffix the value is taken as meters per second.
fun String?.toSpeed(): Speed {
    if (this != null && isNotEmpty()) {
        SPEED_REGEX.find(this)?.let {
            val (value, unit) = it.destructured

            // With no suffix, the unit group destructures to an empty string, which toSpeedUnit
            // reads as meters per second.
            return Speed(value.toDouble(), unit.toSpeedUnit())
        }
    }

    // Null, empty or digit-free text gives zero.
    return Speed(0.0)
}

/**
 * Finds the first match anywhere, so "limit 65 MPH" yields 65 and MPH, stored as 29.0576.
 */
val SPEED_REGEX = """([0-9\.]+)\s?([k]?mph)?""".toRegex(RegexOption.IGNORE_CASE)

val INVALID = Speed(200, SpeedUnit.MILES_PER_HOUR)
