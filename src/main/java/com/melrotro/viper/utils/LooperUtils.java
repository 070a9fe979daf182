package com.melrotro.viper.utils;

import android.os.Looper;

/**
 * Guards for code that must (not) run on the main thread.
 */
public final class LooperUtils {

    private LooperUtils() {
    }

    /** Throws IllegalStateException when called on the main thread (e.g. a blocking network call). */
    public static void checkNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("This must not be called on the main thread.");
        }
    }
}
