/*
 * Maps integer country codes to constants; fromValue(1) gives CA, unmatched codes throw
 * NoSuchElementException.
 */
package com.melrotro.viper.api.json.plan

enum class ConfigCountry(internal val value: Int) {
    US(0),
    CA(1),
    INTERNATIONAL(2);
    companion object {
        fun fromValue(value: Int): ConfigCountry {
            return ConfigCountry.values().first { it.value == value }
        }
    }
}
