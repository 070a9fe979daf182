package com.melrotro.viper.repository.preferences;

import android.content.Context;

import com.melrotro.viper.utils.Temperature;
import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit;

import javax.inject.Inject;

/**
 * The PreferenceRepository used to cache the last temperature value, stored in Kelvin.
 */
public class TemperatureCachePreference extends SingleKeySharedPreferencesRepository {

    private static final String TEMPERATURE_VALUE_KEY = "TEMPERATURE_VALUE_KEY";

    @Inject
    public TemperatureCachePreference(final Context context) {
        super(context, TEMPERATURE_VALUE_KEY);
    }

    /**
     * Get the temperature from the cache. Will be null if no value is found
     * @param temperatureUnit to translate the temperature to
     * @return cached temperature value
     */
    public Integer getTemperature(final TemperatureUnit temperatureUnit) {
        // -200 marks "nothing cached"; a stored Kelvin value of exactly -200 would also read back
        // as null.
        final int value = readInteger(-200);
        //No cached value, return null.
        if (value == -200) {
            return null;
        }
        final Temperature temperature = Temperature.fromKelvin(value);
        // Any unit other than Fahrenheit or Celsius, including null, returns Kelvin.
        if (temperatureUnit == TemperatureUnit.FAHRENHEIT) {
            return temperature.toFahrenheit();
        }
        else if (temperatureUnit == TemperatureUnit.CELSIUS) {
            return temperature.toCelsius();
        }
        else {
            return temperature.toKelvin();
        }
    }

    /**
     * Set the value of the temperature
     * @param rawTemperature the temperature in the given unit
     * @param temperatureUnit the unit of the given temperature
     * @return true if the value was set successully
     */
    public boolean setTemperature(final int rawTemperature, final TemperatureUnit temperatureUnit) {
        final Temperature temperature;
        // Same fallback as getTemperature: an unknown or null unit treats rawTemperature as
        // Kelvin.
        if (temperatureUnit == TemperatureUnit.CELSIUS) {
            temperature = Temperature.fromCelsius(rawTemperature);
        }
        else if (temperatureUnit == TemperatureUnit.FAHRENHEIT) {
            temperature = Temperature.fromFahrenheit(rawTemperature);
        }
        else {
            temperature = Temperature.fromKelvin(rawTemperature);
        }
        // Always stored in Kelvin, so readers can ask for any unit whatever unit it was written
        // in.
        return writeInteger(temperature.toKelvin());
    }
}
