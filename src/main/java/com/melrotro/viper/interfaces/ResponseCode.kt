/*
 * Maps integer response ids to named codes by linear search; fromId(0x00d0) returns SUCCESS, and
 * any id not listed returns UNKNOWN.
 */
package com.melrotro.viper.interfaces

enum class ResponseCode(val id: Int) {
  NO_RESPONSE(0x00c8),
  SUCCESS_WITH_DATA(0x00ce),
  SUCCESS(0x00d0),
  UNSUPPORTED_COMMAND(0x00d1),
  NO_FEEDBACK(0x00d2),
  DEVICE_BUSY(0x00d3),

  UNKNOWN(0xffff);

  companion object {
    fun fromId(id: Int): ResponseCode {
      ResponseCode.values().forEach {
        if (it.id == id) {
          return it
        }
      }
      return UNKNOWN
    }
  }
}
