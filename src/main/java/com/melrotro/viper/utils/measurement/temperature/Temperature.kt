/*
 * Holds one temperature in a base scale across Celsius, Fahrenheit, Kelvin and Rankine. The
 * unit-taking constructors convert into that scale, and getTemperature converts out of it. The
 * narrower numeric constructors widen to Double and delegate. The companion convert works on plain
 * doubles without an instance and reaches each target through the same kelvin helpers, so every
 * scale pair takes at most two steps.
 */
package com.melrotro.viper.utils.measurement.temperature

import org.parceler.Parcel
import org.parceler.ParcelConstructor

// The temperature is stored in kelvin.
@Parcel
class Temperature @ParcelConstructor constructor(@JvmField var temperature: Double) {

    /**
     * For example, 25 Celsius is stored as 25 + 273.15 = 298.15.
     */
    constructor(temperature: Double, unit: TemperatureUnit) : this(
            when (unit) {
                TemperatureUnit.KELVIN -> temperature
                TemperatureUnit.CELSIUS -> celsiusToKelvin(temperature)
                TemperatureUnit.FAHRENHEIT -> fahrenheitToKelvin(temperature)
                TemperatureUnit.RANKINE -> rankineToKelvin(temperature)
            }
    )

    constructor(temperature: Byte, unit: TemperatureUnit) : this(temperature.toDouble(), unit)

    constructor(temperature: Short, unit: TemperatureUnit) : this(temperature.toDouble(), unit)

    constructor(temperature: Int, unit: TemperatureUnit) : this(temperature.toDouble(), unit)

    constructor(temperature: Float, unit: TemperatureUnit) : this(temperature.toDouble(), unit)

    fun getTemperature(unit: TemperatureUnit): Double {
        return when (unit) {
            TemperatureUnit.KELVIN -> temperature
            TemperatureUnit.CELSIUS -> kelvinToCelsius(temperature)
            TemperatureUnit.FAHRENHEIT -> kelvinToFahrenheit(temperature)
            TemperatureUnit.RANKINE -> kelvinToRankine(temperature)
        }
    }

    companion object {

        fun convert(temperature: Double, currentUnit: TemperatureUnit, newUnit: TemperatureUnit): Double {
            // Equal units return the input untouched, so no rounding from a round trip creeps in.
            return if (currentUnit == newUnit) {
                temperature
            } else when (Pair(currentUnit, newUnit)) {
                Pair(TemperatureUnit.CELSIUS, TemperatureUnit.FAHRENHEIT) -> kelvinToFahrenheit(celsiusToKelvin(temperature))
                Pair(TemperatureUnit.CELSIUS, TemperatureUnit.KELVIN) -> celsiusToKelvin(temperature)
                Pair(TemperatureUnit.CELSIUS, TemperatureUnit.RANKINE) -> kelvinToRankine(celsiusToKelvin(temperature))

                Pair(TemperatureUnit.FAHRENHEIT, TemperatureUnit.CELSIUS) -> kelvinToCelsius(fahrenheitToKelvin(temperature))
                Pair(TemperatureUnit.FAHRENHEIT, TemperatureUnit.KELVIN) -> fahrenheitToKelvin(temperature)
                Pair(TemperatureUnit.FAHRENHEIT, TemperatureUnit.RANKINE) -> kelvinToRankine(fahrenheitToKelvin(temperature))

                Pair(TemperatureUnit.KELVIN, TemperatureUnit.CELSIUS) -> kelvinToCelsius(temperature)
                Pair(TemperatureUnit.KELVIN, TemperatureUnit.FAHRENHEIT) -> kelvinToFahrenheit(temperature)
                Pair(TemperatureUnit.KELVIN, TemperatureUnit.RANKINE) -> kelvinToRankine(temperature)

                Pair(TemperatureUnit.RANKINE, TemperatureUnit.CELSIUS) -> kelvinToCelsius(rankineToKelvin(temperature))
                Pair(TemperatureUnit.RANKINE, TemperatureUnit.FAHRENHEIT) -> kelvinToFahrenheit(rankineToKelvin(temperature))
                Pair(TemperatureUnit.RANKINE, TemperatureUnit.KELVIN) -> rankineToKelvin(temperature)

                else -> throw IllegalArgumentException()
            }
        }

        fun celsiusToKelvin(celsius: Double): Double {
            return celsius + 273.15
        }

        fun fahrenheitToKelvin(fahrenheit: Double): Double {
            // Shifts to the Fahrenheit reading of absolute zero before scaling: 32 F gives 491.67
            // * 5 / 9 = 273.15.
            return (fahrenheit + 459.67) * (5.0 / 9.0)
        }

        fun kelvinToCelsius(kelvin: Double): Double {
            return kelvin - 273.15
        }

        fun kelvinToFahrenheit(kelvin: Double): Double {
            // Inverse of fahrenheitToKelvin: 273.15 K gives 491.67 - 459.67 = 32.
            return kelvin * (9.0 / 5.0) - 459.67
        }

        fun kelvinToRankine(kelvin: Double): Double {
            // Rankine shares the Fahrenheit degree size but starts at absolute zero, so 273.15 K
            // is 491.67 R.
            return kelvin * (9.0 / 5.0)
        }

        fun rankineToKelvin(rankine: Double): Double {
            return rankine * (5.0 / 9.0)
        }
    }
}
