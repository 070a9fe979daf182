/*
 * Holds a whole-number temperature threshold with a comparison operator and a unit, which default
 * to UNDER and CELSIUS. The fields are package-private so TemperatureRange$$Parcelable can read
 * and write them directly.
 */
package com.melrotro.viper.utils;

import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit;

import org.parceler.Parcel;

@Parcel
public class TemperatureRange {

    /**
     * Special value used to denote temperature is disabled in ranges.
     */
    public static final int TEMPERATURE_DISABLED = -200;

    int magnitude;
    TemperatureOperator operator = TemperatureOperator.UNDER;
    TemperatureUnit unit = TemperatureUnit.CELSIUS;

    /**
     * Used by the parcel reader, which then sets each field; magnitude starts at 0.
     */
    public TemperatureRange () { }

    /**
     * Values are stored as given, and a null operator or unit is parcelled as a null string.
     */
    public TemperatureRange(int magnitude, TemperatureOperator operator, TemperatureUnit unit) {
        this.magnitude = magnitude;
        this.operator = operator;
        this.unit = unit;
    }

    public int getMagnitude() {
        return magnitude;
    }

    public void setMagnitude(int magnitude) {
        this.magnitude = magnitude;
    }

    public TemperatureOperator getOperator() {
        return operator;
    }

    public void setOperator(TemperatureOperator operator) {
        this.operator = operator;
    }

    public TemperatureUnit getUnit() {
        return unit;
    }

    public void setUnit(TemperatureUnit unit) {
        this.unit = unit;
    }
}
