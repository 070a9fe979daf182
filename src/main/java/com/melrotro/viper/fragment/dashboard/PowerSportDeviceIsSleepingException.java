package com.melrotro.viper.fragment.dashboard;

/**
 * A command or alert change was asked of a power-sport device that is asleep and cannot take it.
 */
public class PowerSportDeviceIsSleepingException extends RuntimeException {

    public PowerSportDeviceIsSleepingException() {
        super("The power sport device is sleeping.");
    }
}
