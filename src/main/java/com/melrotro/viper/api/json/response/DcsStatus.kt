package com.melrotro.viper.api.json.response

/**
 * Status codes of the legacy DCS service that the app tells apart by name.
 */
enum class DcsStatus(val id: Int) {
    SESSION_TIMEOUT(601)
}
