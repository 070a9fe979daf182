/*
 * Maps push alerts between backend numeric codes, push action strings, title string resources and
 * feed icons. Incoming data is resolved through the two companion lookups. Both scan values() in
 * declaration order and fall back to UNKNOWN, so the enum order decides which entry wins when a
 * code or action repeats. The matched entry's title resource and getIconForAlertType then supply
 * what is shown.
 */
package com.melrotro.viper.notification.model

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.melrotro.viper.R

/**
 * All supported push notification alerts. An alert can be looked up either by its backend code or
 * by its push notification action string; entries without a backend code use -1.
 */
enum class AlertType(
    val backendCode: Int,
    @StringRes
    val alertTitleStringRes: Int,
    val pushNotificationAction: String
) {

    /**
     * Entries with an empty action string can only be reached by backend code, because
     * fromPushNotificationAction returns UNKNOWN for empty input before it searches.
     */
    TILT(3, R.string.alert_title_tilt, "tilt alert"),
    POWER_SPORT_IS_ASLEEP(15, R.string.alert_title_power_sport_entering_sleep_mode, ""),
    IGNITION_ON(20, R.string.alert_title_ignition_on, ""),
    IGNITION_OFF(30, R.string.alert_title_ignition_off, ""),
    SPEED(51, R.string.alert_title_speed, "speed alert"),
    BATTERY(60, R.string.alert_title_battery, "battery alert"),
    TAMPER(61, R.string.alert_title_tamper, "tamper alert"),
    ENTER_RESTRICTED_AREA(80, R.string.alert_title_enter_restricted, ""),
    ENTER_SMART_FENCE_B(83, R.string.alert_title_enter_smart_fence_b, "smartfence b"),
    /**
     * ENTER_SMART_FENCE_A and EXITED_SMART_FENCE_A share the action "smartfence a" (B likewise),
     * and find returns the first match, so action lookup yields the ENTER entry; the EXITED
     * entries are reached only by codes 93 and 94.
     */
    ENTER_SMART_FENCE_A(84, R.string.alert_title_enter_smart_fence_a, "smartfence a"),
    LOCAL_OVERRIDE_ACTIVATED(87, R.string.alert_title_local_override_activated, ""),
    POWER_SPORT_STARTER_DISABLE_ACTIVATED(88, R.string.alert_title_power_sport_starter_disable_activated, ""),
    POWER_SPORT_STARTER_DISABLE_CANCELED(89, R.string.alert_title_power_sport_starter_disable_canceled, ""),
    EXITED_RESTRICTED_AREA(90, R.string.alert_title_exit_restricted, ""),
    LOCK_DOWN(92, R.string.alert_title_lock_down, "lockdown alert"),
    EXITED_SMART_FENCE_B(93, R.string.alert_title_exit_smart_fence_b, "smartfence b"),
    EXITED_SMART_FENCE_A(94, R.string.alert_title_exit_smart_fence_a, "smartfence a"),
    TOW_TRIGGERED(103, R.string.alert_title_tow_triggered, "tow alert"),
    TOW_STOPPED(104, R.string.alert_title_tow_stopped, "tow stopped"),
    POWER_SPORT_IS_AWAKE(105, R.string.alert_title_power_sport_is_awake, ""),

    COMMAND_NOT_EXECUTED(200, R.string.alert_title_action_failed, "execution failure"),
    ALARM(201, R.string.alert_title_alarm, "alarm alert"),
    DIAGNOSTICS(202, R.string.alert_title_diagnostics, "dtc alert"),
    /**
     * The three EIPS levels share one title, so only the code or action tells them apart.
     */
    EIPS_LEVEL_1(203, R.string.alert_title_unattended, "eips level 1 alert"),
    EIPS_LEVEL_2(204, R.string.alert_title_unattended, "eips level 2 alert"),
    EIPS_LEVEL_3(205, R.string.alert_title_unattended, "eips level 3 alert"),
    COMMAND_TIMEOUT(210, R.string.alert_title_command_timeout, ""),
    BUSY_PROCESSING(211, R.string.alert_title_lmu710_busy_processing_a_command, ""),
    D2D_DID_NOT_ACKNOWLEDGE(212, R.string.alert_title_d2d_controller_did_not_acknowledge, ""),

    /**
     * These entries have -1 as backend code, and fromBackendCode answers every negative code with
     * UNKNOWN, so they are reachable only by action string.
     */
    GRACE_PERIOD(-1, R.string.alert_title_unknown, "graceperiod"),
    SMART_SCHEDULE(-1, R.string.alert_title_unknown, "smartschedule"),
    RESET_RUNTIME(-1, R.string.alert_title_unknown, "reset_runtime"),

    UNKNOWN(-1, R.string.alert_title_unknown, "");

    /**
     * Returns -1 for every type without a feed icon, so callers must check for it before using the
     * value as a drawable.
     */
    @DrawableRes
    fun getIconForAlertType(): Int {
        return when (this) {
            SPEED -> R.drawable.ic_feed_speed

            ENTER_SMART_FENCE_A,
            ENTER_SMART_FENCE_B,
            ENTER_RESTRICTED_AREA -> R.drawable.ic_feed_circle

            LOCK_DOWN -> R.drawable.ic_feed_car

            EXITED_SMART_FENCE_A,
            EXITED_SMART_FENCE_B,
            EXITED_RESTRICTED_AREA -> R.drawable.ic_feed_circle_empty

            ALARM -> R.drawable.ic_feed_sound

            else -> -1
        }
    }

    companion object {
        fun fromBackendCode(code: Int): AlertType {
            // Negative codes short-circuit to UNKNOWN; without this check, -1 would match
            // GRACE_PERIOD, the first -1 entry. Example: 51 finds SPEED, while 999 finds nothing
            // and gives UNKNOWN.
            if (code < 0) {
                return UNKNOWN
            } else {
                return values().find { it.backendCode == code } ?: UNKNOWN
            }
        }

        fun fromPushNotificationAction(action: String?): AlertType {
            return if (action.isNullOrEmpty()) {
                UNKNOWN
            } else {
                // The non-null assertion holds because isNullOrEmpty already ruled out null.
                // Lowercasing makes "Tilt Alert" match TILT, so the stored actions must stay
                // lowercase.
                val lowercaseAction = action!!.toLowerCase()
                values().find { it.pushNotificationAction == lowercaseAction } ?: UNKNOWN
            }
        }
    }
}
