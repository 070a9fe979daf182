/*
 * Stores a temperature as one kelvin float and converts between Celsius, Fahrenheit and Kelvin.
 * The from* factories turn a magnitude in a given unit into kelvin. The to* methods convert back
 * and round to the nearest whole number. toUnit and toString pick a conversion by unit. The
 * @Parcel annotation lets Parceler serialize the kelvin field.
 */
package com.melrotro.viper.utils;

import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit;

import org.parceler.Parcel;

@Parcel
public class Temperature {

    float kelvin;

    private Temperature(float kelvin) {
        this.kelvin = kelvin;
    }

    /**
     * Public no-arg constructor for Parceler, which then sets kelvin; until then kelvin is 0.
     */
    public Temperature() {

    }

    public static Temperature fromMagnitudeAndUnit(float magnitude, TemperatureUnit unit) {
        switch (unit) {
            case CELSIUS:
                return fromCelsius(magnitude);
            case FAHRENHEIT:
                return fromFahrenheit(magnitude);
            case KELVIN:
                return fromKelvin(magnitude);
            default:
                throw new IllegalArgumentException("Unit does not exist");
        }
    }

    public static Temperature fromCelsius(float celsius) {
        return new Temperature((float) (celsius + 273.15));
    }

    public static Temperature fromFahrenheit(float fahrenheit) {
        // Multiplies by 5/9 after shifting to absolute zero; for example, 32 F gives (32 + 459.67)
        // * 5/9 = 273.15 K.
        return new Temperature((float) ((fahrenheit + 459.67) * 0.5555555555555556));
    }

    public static Temperature fromKelvin(float kelvin) {
        return new Temperature(kelvin);
    }

    public String toString(TemperatureUnit unit) {
        switch (unit) {
            case CELSIUS:
                return (toCelsius() + " C");
            case FAHRENHEIT:
                return (toFahrenheit() + " F");
            case KELVIN:
                return (toKelvin() + " K");
            default:
                throw new IllegalArgumentException("Unit does not exist");
        }
    }

    public int toCelsius() {
        // Subtracts in double and then rounds, so 300.4 K gives about 27.25 and returns 27.
        return (int) Math.round(kelvin - 273.15);
    }

    public int toFahrenheit() {
        // For example, 273.15 K gives 491.67 - 459.67 = 32 F.
        return (int) Math.round((kelvin * 1.8) - 459.67);
    }

    public int toKelvin() {
        return Math.round(kelvin);
    }

    public int toUnit(TemperatureUnit unit) {
        switch (unit) {
            case CELSIUS:
                return toCelsius();
            case FAHRENHEIT:
                return toFahrenheit();
            case KELVIN:
                return toKelvin();
            default:
                throw new IllegalArgumentException("Unit does not exist");
        }
    }
}
