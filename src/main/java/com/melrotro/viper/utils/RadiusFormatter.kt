/*
 * Formats a distance as a number followed by a unit label. The distance is converted to the
 * requested unit, and the label comes from that unit and distance.
 */
package com.melrotro.viper.utils

import android.content.Context
import com.melrotro.viper.utils.measurement.distance.Distance
import com.melrotro.viper.utils.measurement.distance.DistanceUnit
import com.melrotro.viper.utils.measurement.distance.getStringId
import java.util.Locale

class RadiusFormatter {
  companion object {
    @JvmStatic
    fun format(context: Context, distance: Distance, unit: DistanceUnit): String {
      val distanceValue = distance.getDistance(unit)
      val string = context.getString(unit.getStringId(distance))
      return format(distanceValue, string)
    }

    /**
     * Locale.US keeps the decimal separator a dot, whatever the device locale.
     */
    @JvmStatic
    fun format(radius: Double, unit: String): String =
        String.format(
            Locale.US,
            "${getFormatter(radius)} %s",
            radius,
            unit)

    /**
     * Whole numbers print with one decimal place and fractional ones with two, e.g. 3.0 gives
     * "3.0" and 1.256 gives "1.26".
     */
    @JvmStatic
    fun getFormatter(radius: Double): String =
        if (hasDecimalPart(radius)) "%.2f" else "%.1f"

    private fun hasDecimalPart(radius: Double): Boolean = radius % 1 != 0.0
  }
}
