package co.renrorio.directardware.exception.security;

/**
 * The module refused a request because this phone is not allowed to make it.
 */
public class SecurityUnauthorizedException extends RuntimeException {

    public SecurityUnauthorizedException(String message) {
        super(message);
    }
}
