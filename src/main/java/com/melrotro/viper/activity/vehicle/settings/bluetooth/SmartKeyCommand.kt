package com.melrotro.viper.activity.vehicle.settings.bluetooth

/**
 * Commands to send over Bluetooth to the SmartStart
 */
enum class SmartKeyCommand(val command: String) {
  /**
   * Each constant's string is the exact text sent, so edit strings with care; renaming a constant
   * changes nothing on the wire.
   */
  SMART_KEY_ENABLE("setpke1"),
  SMART_KEY_DISABLE("setpke0"),
  SMART_KEY_STATUS("setpkeq"),
  RANGE_UNLOCK("setpkem,4"),
  SMART_LOCK_ENABLE("setpkesl,1,2"),
  SMART_LOCK_DISABLE("setpkesl,0,0"),
  SLEEP("sleep")
}
