package com.melrotro.viper.model

/**
 * What went wrong while pairing a ViperConnect installation.
 */
enum class InstallationError {
    ERROR_PREPARING_VIPER_CONNECT,
    ERROR_PREPARING_DS4,
    PAIRED_TO_WRONG_DS4,
    UNABLE_TO_VALIDATE,
    ERROR_UPDATING_PAIRING_STATUS,
    NOT_PAIRED,
    UNKNOWN
}
