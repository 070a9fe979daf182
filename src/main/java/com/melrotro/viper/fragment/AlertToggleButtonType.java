package com.melrotro.viper.fragment;

/**
 * The alert toggles of the alerts screen; tells which one a pending request belongs to.
 */
public enum AlertToggleButtonType {
    SPEED,
    SMART_FENCE_A,
    SMART_FENCE_B,
    BATTERY,
    LOCK_DOWN,
    POWER_SPORT_TILT,
    POWER_SPORT_TOW,
    POWER_SPORT_TAMPER
}
