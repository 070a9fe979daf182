package com.melrotro.viper.manager.command;

/**
 * The link a command went through: the server (cellular), the legacy bluetooth module, or the
 * NGMM (DS4) bluetooth device.
 */
public enum CommandOrigin {
    CELLULAR,
    BLUETOOTH,
    NGMM
}
