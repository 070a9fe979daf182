package com.melrotro.viper.utils

/**
 * A radius typed in kilometres (or miles when [isKilometers] is false), in metres.
 */
fun Double.convertToMeters(isKilometers: Boolean): Double =
        if (isKilometers) this * METERS_PER_KILOMETER else this * METERS_PER_MILE

private const val METERS_PER_KILOMETER = 1000.0
private const val METERS_PER_MILE = 1609.344
