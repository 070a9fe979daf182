/*
 * Maps integer duration-unit codes, not ordered by size: 1 is DAYS, 2 MONTHS; unknown codes throw.
 */
package com.melrotro.viper.api.json.plan

enum class DurationType(internal val value: Int) {
    YEARS(0),
    DAYS(1),
    MONTHS(2);
    companion object {
        fun fromValue(value: Int): DurationType {
            return DurationType.values().first { it.value == value }
        }
    }
}
