/*
 * Lists four scales, each with two abbreviation strings and a whole-number freezing point, so
 * KELVIN and RANKINE hold 273 and 491 rather than 273.15 and 491.67.
 */
package com.melrotro.viper.utils.measurement.temperature

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
enum class TemperatureUnit @ParcelConstructor constructor(val abbreviationVCP: String,
                                                          val abbreviationVCS: String,
                                                          val freezingTemperature: Int) {
    CELSIUS("C", "°C", 0),
    FAHRENHEIT("F", "°F", 32),
    KELVIN("K", "°K", 273),
    RANKINE("R", "°R", 491)

}
