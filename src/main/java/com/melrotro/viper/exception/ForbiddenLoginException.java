package com.melrotro.viper.exception;

/**
 * A log in with an account that may not use the app (an installer account).
 */
public class ForbiddenLoginException extends LoginException {

    public ForbiddenLoginException() {
        super("This account may not log in to the app.");
    }
}
