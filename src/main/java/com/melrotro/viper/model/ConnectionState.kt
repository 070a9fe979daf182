package com.melrotro.viper.model

/**
 * Where the DS4 pairing of a ViperConnect installation stands.
 */
enum class ConnectionState {
    REGULAR, PAIRING_AGAIN, PAIRING_END
}
