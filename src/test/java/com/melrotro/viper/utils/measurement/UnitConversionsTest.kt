/*
 * Tests the app's speed, distance and temperature value types. Each case builds a value in one
 * unit, reads it back in another, and compares the result against a hand-worked number. Tolerances
 * are tight wherever the result is exact. The file also checks string parsing and unit-name
 * lookups, including the input forms the parser accepts and the value it gives for null.
 */
package com.melrotro.viper.utils.measurement

import com.melrotro.viper.utils.convertTemperature
import com.melrotro.viper.utils.measurement.distance.Distance
import com.melrotro.viper.utils.measurement.distance.DistanceUnit
import com.melrotro.viper.utils.measurement.distance.toDistanceUnit
import com.melrotro.viper.utils.measurement.speed.Speed
import com.melrotro.viper.utils.measurement.speed.SpeedUnit
import com.melrotro.viper.utils.measurement.speed.toSpeed
import com.melrotro.viper.utils.measurement.temperature.Temperature
import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit
import org.junit.Assert.assertEquals
import org.junit.Test

class UnitConversionsTest {

    @Test
    fun speedConvertsThroughMetersPerSecond() {
        // 36 km/h is 36000 m in 3600 s, which is 10 m/s.
        assertEquals(10.0, Speed(36, SpeedUnit.KILOMETERS_PER_HOUR).getSpeed(SpeedUnit.METERS_PER_SECOND), 1e-9)
        // 100 / 1.609344 is about 62.1371 mph, so only three decimals are checked.
        assertEquals(62.137, Speed(100, SpeedUnit.KILOMETERS_PER_HOUR).getSpeed(SpeedUnit.MILES_PER_HOUR), 1e-3)
        assertEquals(55.0, "55 MPH".toSpeed().getSpeed(SpeedUnit.MILES_PER_HOUR), 1e-9)
        assertEquals(80.0, "80kmph".toSpeed().getSpeed(SpeedUnit.KILOMETERS_PER_HOUR), 1e-9)
        // A number with no unit is expected to come back as 12.5 when read in meters per second.
        assertEquals(12.5, "12.5".toSpeed().getSpeed(SpeedUnit.METERS_PER_SECOND), 1e-9)
        // A null string is expected to give a speed of exactly 0.
        assertEquals(0.0, (null as String?).toSpeed().speed, 0.0)
        assertEquals(SpeedUnit.KILOMETERS_PER_HOUR, SpeedUnit.fromString("KMPH"))
        assertEquals(SpeedUnit.MILES_PER_HOUR, SpeedUnit.fromString("knots"))
    }

    @Test
    fun distanceConvertsThroughMeters() {
        // 5 / 1.609344 is about 3.1069 miles.
        assertEquals(3.107, Distance(5, DistanceUnit.KILOMETERS).getDistance(DistanceUnit.MILES), 1e-3)
        // A mile is exactly 1609.344 meters, so the tolerance stays at 1e-9.
        assertEquals(1609.344, Distance(1, DistanceUnit.MILES).getDistance(DistanceUnit.METERS), 1e-9)
        assertEquals(DistanceUnit.MILES, "Miles".toDistanceUnit())
    }

    @Test
    fun temperatureConvertsThroughKelvin() {
        // 100 × 9/5 + 32 = 212.
        assertEquals(212.0, Temperature(100, TemperatureUnit.CELSIUS).getTemperature(TemperatureUnit.FAHRENHEIT), 1e-9)
        // 0 °C is 273.15 K, and 273.15 × 1.8 = 491.67 °R.
        assertEquals(491.67, Temperature(0, TemperatureUnit.CELSIUS).getTemperature(TemperatureUnit.RANKINE), 1e-9)
        // -40 is the one reading that is the same in both scales.
        assertEquals(-40.0, Temperature.convert(-40.0, TemperatureUnit.FAHRENHEIT, TemperatureUnit.CELSIUS), 1e-9)
        // (100 − 32) × 5/9 is 37.78, and 38 is expected, so the integer result is rounded, not
        // truncated.
        assertEquals(38, 100.convertTemperature(TemperatureUnit.FAHRENHEIT, TemperatureUnit.CELSIUS))
        // 300 K is 26.85 °C, which is 80.33 °F, expected as 80.
        assertEquals(80, 300.convertTemperature(TemperatureUnit.KELVIN, TemperatureUnit.FAHRENHEIT))
        // Rankine has no integer conversion: the value comes back unconverted.
        assertEquals(500, 500.convertTemperature(TemperatureUnit.RANKINE, TemperatureUnit.CELSIUS))
    }
}
