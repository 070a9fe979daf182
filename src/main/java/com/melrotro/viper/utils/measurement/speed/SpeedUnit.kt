/*
 * Speed units carrying a string value that toString returns and fromString looks up; the Parceler
 * annotations let the enum be parcelled.
 */
package com.melrotro.viper.utils.measurement.speed

import org.parceler.Parcel
import org.parceler.ParcelConstructor
import timber.log.Timber

@Parcel
enum class SpeedUnit @ParcelConstructor constructor(internal var value: String) {
  METERS_PER_SECOND(""),
  KILOMETERS_PER_HOUR("kmph"),
  MILES_PER_HOUR("mph");

  companion object {
    fun fromString(value: String): SpeedUnit {
      var unit: SpeedUnit? = null
      for (timeUnit in SpeedUnit.values()) {
        if (timeUnit.value.toLowerCase() == value.toLowerCase()) {
          unit = timeUnit
          break
        }
      }
      // Matching ignores case and the first hit wins; unmatched text logs a warning and falls back
      // to MILES_PER_HOUR.
      if (unit == null) {
        Timber.w("Returning MILES_PER_HOUR as default unit for speed. Please check parameter being passed [%s].", value)
        return MILES_PER_HOUR
      }
      return unit
    }
  }

  override fun toString(): String {
    return value
  }
}
