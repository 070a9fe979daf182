package com.melrotro.viper.exception;

/**
 * The user's vehicles could not be loaded (or there are none to load) after logging in.
 */
public class FetchVehicleException extends Exception {

    public FetchVehicleException() {
        super("Unable to fetch the user's vehicles.");
    }
}
