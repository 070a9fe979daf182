package com.melrotro.viper.fragment.dashboard;

/**
 * A locate was asked of a power-sport device that is asleep.
 */
public class PowerSportDeviceIsSleepingLocateException extends RuntimeException {

    public PowerSportDeviceIsSleepingLocateException() {
        super("The power sport device is sleeping, it cannot be located.");
    }
}
