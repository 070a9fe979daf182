package com.melrotro.viper.utils;

/**
 * Whether a smart schedule fires under or over its temperature, as the schedule stores it.
 */
public enum TemperatureOperator {
    UNDER(0),
    OVER(1);

    private final int value;

    TemperatureOperator(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any value other than OVER's reads as UNDER.
     */
    public static TemperatureOperator fromInt(int value) {
        return value == OVER.value ? OVER : UNDER;
    }
}
