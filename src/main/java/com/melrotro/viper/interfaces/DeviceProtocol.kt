/*
 * Maps a protocol byte to its enum; fromId(0x02) gives D2D, and any unmatched byte gives UNKNOWN.
 */
package com.melrotro.viper.interfaces

enum class DeviceProtocol(internal val id: Byte) {
  ESP(0x01), D2D(0x02), UNKNOWN(0xff.toByte());
  companion object {
    fun fromId(id: Byte): DeviceProtocol {
      DeviceProtocol.values().forEach {
        if (it.id == id) {
          return it
        }
      }
      return UNKNOWN
    }
  }
}
