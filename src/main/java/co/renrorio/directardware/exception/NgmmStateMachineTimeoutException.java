package co.renrorio.directardware.exception;

import java.util.concurrent.TimeUnit;

/**
 * The module did not answer a state machine within its time-out.
 */
public class NgmmStateMachineTimeoutException extends RuntimeException {

    public NgmmStateMachineTimeoutException(long timeout, TimeUnit timeoutUnit) {
        super(String.format("No answer from the device within [%d %s].", timeout, timeoutUnit));
    }
}
