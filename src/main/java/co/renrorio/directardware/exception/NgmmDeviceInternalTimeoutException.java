package co.renrorio.directardware.exception;

/**
 * The module reported that it timed out internally (for example on the vehicle's D2D bus).
 */
public class NgmmDeviceInternalTimeoutException extends RuntimeException {

    public NgmmDeviceInternalTimeoutException() {
        super("The device reported an internal timeout.");
    }
}
