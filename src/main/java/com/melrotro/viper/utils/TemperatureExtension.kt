/*
 * Converts whole-number temperatures among Celsius, Fahrenheit and Kelvin, rounding each result to
 * the nearest integer. The Int extension delegates to doUnitConversion, which picks a formula from
 * the source and target units and throws InvalidParameterException for any other pair, such as one
 * involving Rankine. The extension catches that exception, logs it and returns the input
 * unchanged.
 */
package com.melrotro.viper.utils

import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit
import java.security.InvalidParameterException
import timber.log.Timber

fun Int.convertTemperature(
    originalTemperatureUnit: TemperatureUnit,
    conversionTemperatureUnit: TemperatureUnit
): Int {
  try {
    return doUnitConversion(this, originalTemperatureUnit, conversionTemperatureUnit)
  } catch (ex: InvalidParameterException) {
    Timber.e(ex)
  }
  return this
}

fun doUnitConversion(
    originalTemperature: Int,
    originalTemperatureUnit: TemperatureUnit,
    conversionTemperatureUnit: TemperatureUnit
): Int {

  // Identical units return the value untouched, including Rankine to Rankine, before any
  // unsupported-pair check.
  if (originalTemperatureUnit === conversionTemperatureUnit) {
    return originalTemperature
  }

  if (originalTemperatureUnit === TemperatureUnit.CELSIUS) {
    if (conversionTemperatureUnit === TemperatureUnit.FAHRENHEIT) {
      return convertCelsiusToFahrenheit(originalTemperature)
    } else if (conversionTemperatureUnit === TemperatureUnit.KELVIN) {
      return convertCelsiusToKelvin(originalTemperature)
    }
  } else if (originalTemperatureUnit === TemperatureUnit.FAHRENHEIT) {
    if (conversionTemperatureUnit === TemperatureUnit.CELSIUS) {
      return convertFahrenheitToCelsius(originalTemperature)
    } else if (conversionTemperatureUnit === TemperatureUnit.KELVIN) {
      return convertFahrenheitToKelvin(originalTemperature)
    }
  } else if (originalTemperatureUnit === TemperatureUnit.KELVIN) {
    if (conversionTemperatureUnit === TemperatureUnit.CELSIUS) {
      return convertKelvinToCelsius(originalTemperature)
    } else if (conversionTemperatureUnit === TemperatureUnit.FAHRENHEIT) {
      return convertKelvinToFahrenheit(originalTemperature)
    }
  }
  throw InvalidParameterException("Temperature unit not supported")
}

fun convertFahrenheitToKelvin(originalTemperature: Int): Int {
  // Shifts to the absolute scale, then scales by 5/9: 32 °F gives 491.67 × 5/9 = 273.15, rounded
  // to 273.
  return Math.round((originalTemperature + 459.67f) * (5f / 9))
}

fun convertCelsiusToFahrenheit(originalTemperature: Int): Int {
  return Math.round(originalTemperature * 1.8f + 32)
}

fun convertCelsiusToKelvin(originalTemperature: Int): Int {
  return Math.round(originalTemperature + 273.15f)
}

fun convertKelvinToCelsius(originalTemperature: Int): Int {
  return Math.round(originalTemperature - 273.15f)
}

fun convertKelvinToFahrenheit(originalTemperature: Int): Int {
  // For example, 300 K gives 540 − 459.67 = 80.33, rounded to 80.
  return Math.round(originalTemperature * 9f / 5f - 459.67f)
}

fun convertFahrenheitToCelsius(originalTemperature: Int): Int {
  // The integer subtraction runs first, then the float division: 100 °F gives 68 / 1.8 = 37.78,
  // rounded to 38.
  return Math.round((originalTemperature - 32) / 1.8f)
}
