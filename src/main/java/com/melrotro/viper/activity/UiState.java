package com.melrotro.viper.activity;

/**
 * States of the passcode settings screen.
 */
public enum UiState {
    NO_PASS_CODE_SET,
    PASS_CODE_SET,
    SETTING_PASS_CODE,
    CONFIRMING_PASS_CODE,
    LOGIN_REQUIRE_PASS_CODE,
    CHANGE_REQUIRE_PASS_CODE,
    DISABLE_REQUIRE_PASS_CODE
}
