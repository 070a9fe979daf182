/*
 * Maps a unit abbreviation in VCP or VCS text onto TemperatureUnit. It compares the trimmed,
 * upper-cased input with each unit's abbreviationVCP or abbreviationVCS field.
 */
package com.melrotro.viper.utils

import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit
import java.security.InvalidParameterException

fun String.toTemperatureUnitFromVCP(): TemperatureUnit {
  // toUpperCase uses the default locale, so a stored abbreviation containing lower-case letters
  // can never match.
  val dateUnit = trim().toUpperCase()
  // Unrecognised text throws InvalidParameterException quoting the original, untrimmed string.
  return when (dateUnit) {
    TemperatureUnit.CELSIUS.abbreviationVCP -> TemperatureUnit.CELSIUS
    TemperatureUnit.FAHRENHEIT.abbreviationVCP -> TemperatureUnit.FAHRENHEIT
    TemperatureUnit.KELVIN.abbreviationVCP -> TemperatureUnit.KELVIN
    TemperatureUnit.RANKINE.abbreviationVCP -> TemperatureUnit.RANKINE
    else -> throw InvalidParameterException("Temperature unit not supported: [ $this ]")
  }
}

fun String.toTemperatureUnitFromVCS(): TemperatureUnit {
  val dateUnit = trim().toUpperCase()
  return when (dateUnit) {
    TemperatureUnit.CELSIUS.abbreviationVCS -> TemperatureUnit.CELSIUS
    TemperatureUnit.FAHRENHEIT.abbreviationVCS -> TemperatureUnit.FAHRENHEIT
    TemperatureUnit.KELVIN.abbreviationVCS -> TemperatureUnit.KELVIN
    TemperatureUnit.RANKINE.abbreviationVCS -> TemperatureUnit.RANKINE
    else -> throw InvalidParameterException("Temperature unit not supported: [ $this ]")
  }
}
