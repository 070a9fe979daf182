package com.melrotro.viper.activity.login

/**
 * The reasons a login attempt is refused on the login screen.
 */
enum class LoginErrorCode {
    NO_INTERNET,
    INSTALLER_ACCOUNT,
    LOGIN_FAILED,
    EMPTY_FIELDS
}
