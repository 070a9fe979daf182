package co.renrorio.directardware.exception;

/**
 * A state machine talking to the module ended with an error; the cause, when known, is kept.
 */
public class NgmmDeviceStateMachineException extends RuntimeException {

    public NgmmDeviceStateMachineException(Throwable cause, String message) {
        super(message, cause);
    }
}
