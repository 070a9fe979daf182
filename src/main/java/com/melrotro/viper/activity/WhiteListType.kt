package com.melrotro.viper.activity

/**
 * What WhiteListActivity opens for: freeing rows when the module's trusted-device list is full, or
 * managing the list of one vehicle.
 */
enum class WhiteListType {
    MAX_DEVICES_REACHED,
    MANAGE
}
