package com.melrotro.viper.utils;

import java.io.Closeable;
import java.io.IOException;

import timber.log.Timber;

/**
 * Closing without failing.
 */
public final class Closeables {

    private Closeables() {
    }

    /** Closes the closeable if there is one; an error while closing is only logged. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Timber.w(e, "Error while closing.");
        }
    }
}
