package co.renrorio.directardware.helper;

import java.util.concurrent.TimeUnit;

/**
 * Time-outs of BLE operations; {@link Long#MAX_VALUE} means none, whatever the unit.
 */
public final class Timeout {

    public static final TimeUnit INFINITE_UNIT = TimeUnit.MILLISECONDS;

    public static boolean isInfinite(long timeout, TimeUnit timeoutUnit) {
        return timeout == Long.MAX_VALUE;
    }

    private Timeout() {
        // Hidden constructor
    }
}
