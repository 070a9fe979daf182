package com.melrotro.viper.exception;

/**
 * An action came back from the alert history without its description; the history is asked again.
 */
public class EmptyAlertDescriptionException extends Exception {

    public EmptyAlertDescriptionException() {
        super("An action of the alert history has no description.");
    }
}
