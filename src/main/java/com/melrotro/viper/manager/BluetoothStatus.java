package com.melrotro.viper.manager;

/**
 * Outcome of a command sent over the legacy Bluetooth link, or the reason it could not be sent.
 */
public enum BluetoothStatus {
    OK,
    PHONE_BLUETOOTH_DISABLED,
    APP_BLUETOOTH_DISABLED,
    VEHICLE_BLUETOOTH_DISABLED,
    CONNECTION_ERROR,
    COMMAND_ERROR,
    SMARTSTART_ERROR,
    INVALID_RESPONSE,
    TIMEOUT
}
