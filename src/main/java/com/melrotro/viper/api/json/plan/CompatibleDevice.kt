/*
 * Maps integer device-compatibility codes to enum constants; fromValue(3) returns THREE_G, while
 * an unknown code throws NoSuchElementException.
 */
package com.melrotro.viper.api.json.plan

enum class CompatibleDevice(internal val value: Int) {
    DEFAULT(0),
    CDMA(1),
    TRIAL(2),
    THREE_G(3),
    INTERNATIONAL(4);
    companion object {
        fun fromValue(value: Int): CompatibleDevice {
            return CompatibleDevice.values().first { it.value == value }
        }
    }
}
