package com.melrotro.viper.utils;

import java.util.concurrent.TimeUnit;

/**
 * Duration conversions.
 */
public final class Time {

    private Time() {
    }

    /** The duration in milliseconds, e.g. 15 MINUTES gives 900000. */
    public static long toMilliseconds(long duration, TimeUnit unit) {
        return unit.toMillis(duration);
    }
}
