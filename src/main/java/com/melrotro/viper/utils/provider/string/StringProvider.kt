/*
 * Turns a speed string into display text. The string is converted with toSpeed and read in the
 * requested unit as a whole number. That number is joined with the unit's abbreviation, taken from
 * Android string resources, as "<number> <abbreviation>".
 */
package com.melrotro.viper.utils.provider.string

import android.content.Context

import com.melrotro.viper.utils.measurement.speed.Speed
import com.melrotro.viper.utils.measurement.speed.SpeedUnit
import com.melrotro.viper.utils.measurement.speed.getAbbreviationStringId
import com.melrotro.viper.utils.measurement.speed.toSpeed

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StringProvider @Inject constructor(
    val context: Context
){
    fun coltStringToDisplayableFormat(coltString: String, displayUnit: SpeedUnit): String {
        return coltString.toSpeed().formatSpeedForDisplay(displayUnit)
    }

    private fun Speed.formatSpeedForDisplay(unit: SpeedUnit): String {
        return formatSpeedForDisplay(
            getSpeed(unit).toInt(),
            getString(unit.getAbbreviationStringId())
        )
    }

    /**
     * Resolves the resource id through the injected context, so the text follows the app's current
     * resource configuration.
     */
    fun getString(id: Int): String = context.getString(id)

    private fun formatSpeedForDisplay(
        speed: Int,
        unit: String
    ): String {
        // Locale.getDefault() chooses the digits that %d prints, so 88 with "km/h" gives "88
        // km/h".
        return String.format(Locale.getDefault(), SPEED_FORMAT, speed, unit)
    }

    companion object {
        private const val SPEED_FORMAT: String = "%d %s"
    }
}
