/*
 * Maps each recognised reply string to a named response value.
 */
package com.melrotro.viper.activity.vehicle.settings.bluetooth

enum class SmartKeyResponse(val response: String) {
  OK("OK"),
  ON("ON"),
  OFF("OFF"),
  ERROR("ERR")
}
