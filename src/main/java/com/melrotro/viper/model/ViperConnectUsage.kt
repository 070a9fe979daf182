package com.melrotro.viper.model

/**
 * How a ViperConnect is installed: on its own, paired to the DS4 already in the vehicle, or
 * paired to a new DS4.
 */
enum class ViperConnectUsage {
    STAND_ALONE, PAIRED_EXISTING_DS4, PAIRED_NEW_DS4
}
