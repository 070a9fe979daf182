/*
 * Lists the alert commands, each paired with the string kept as its backendValue.
 */
package com.melrotro.viper.manager.command

/**
 * backendValue is independent of the constant name, and several values differ from it; for
 * example, ENABLE_LOCK_DOWN_ALERT carries enable_movement_alert. Code matching a backend string
 * must therefore compare against backendValue, not name.
 */
enum class AlertCommand(val backendValue: String) {

    ENABLE_BATTERY_ALERT(backendValue = "enable_battery_alert"),
    DISABLE_BATTERY_ALERT(backendValue = "disable_battery_alert"),

    ENABLE_LOCK_DOWN_ALERT(backendValue = "enable_movement_alert"),
    DISABLE_LOCK_DOWN_ALERT(backendValue = "disable_movement_alert"),

    /**
     * This is the only command without an enable/disable pair.
     */
    SET_SPEED_ALERT(backendValue = "set_speed_alert"),

    ENABLE_POWER_SPORT_TILT_ALERT(backendValue = "enable_sleep_mode"),
    DISABLE_POWER_SPORT_TILT_ALERT(backendValue = "disable_sleep_mode"),

    ENABLE_POWER_SPORT_TOW_ALERT(backendValue = "enable_towing_alert"),
    DISABLE_POWER_SPORT_TOW_ALERT(backendValue = "disable_towing_alert"),

    ENABLE_POWER_SPORT_TAMPER_ALERT(backendValue = "enable_tamper_alert"),
    DISABLE_POWER_SPORT_TAMPER_ALERT(backendValue = "disable_tamper_alert"),

    ENABLE_POWER_SPORT_WATER_MODE(backendValue = "enable_payment_reminder"),
    DISABLE_POWER_SPORT_WATER_MODE(backendValue = "disable_payment_reminder")
}
