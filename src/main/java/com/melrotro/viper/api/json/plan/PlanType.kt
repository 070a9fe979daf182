/*
 * Maps integer plan codes to constants; fromValue(3) gives GPS_NON_PREMIUM, unmatched codes throw
 * NoSuchElementException.
 */
package com.melrotro.viper.api.json.plan

enum class PlanType(internal val value: Int) {
    GPS(0),
    NON_GPS(1),
    TRIAL(2),
    GPS_NON_PREMIUM(3);
    companion object {
        fun fromValue(value: Int): PlanType {
            return PlanType.values().first { it.value == value }
        }
    }
}
