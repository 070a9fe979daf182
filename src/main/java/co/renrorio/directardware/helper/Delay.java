package co.renrorio.directardware.helper;

import java.util.concurrent.TimeUnit;

/**
 * Delays between BLE operations; a delay of zero or less means none.
 */
public final class Delay {

    public static final TimeUnit IMMEDIATE_UNIT = TimeUnit.MILLISECONDS;

    public static boolean isImmediate(long delay) {
        return delay <= 0;
    }

    private Delay() {
        // Hidden constructor
    }
}
