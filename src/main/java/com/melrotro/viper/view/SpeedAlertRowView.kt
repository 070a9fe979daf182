/*
 * Shows a speed alert as a row, with its limit converted to the user's speed unit as the subtitle
 * and a toggle whose taps go to an AlertClickListener. initialize sets the toggle state, the text
 * and the click handling. setListener may come before or after it, because the click handler reads
 * the listener only when tapped. A maximum speed of zero marks an alert that is not yet set up.
 */
package com.melrotro.viper.view

import android.content.Context
import android.util.AttributeSet
import com.melrotro.viper.manager.SettingsManager
import com.melrotro.viper.model.`object`.alert.SpeedAlert
import com.melrotro.viper.utils.measurement.speed.Speed
import com.melrotro.viper.utils.measurement.speed.getAbbreviationStringId
import com.melrotro.viper.utils.measurement.speed.toSpeedUnit
import kotlin.math.roundToInt

class SpeedAlertRowView(context: Context,
                        attributeSet: AttributeSet? = null) : AlertRowView(context, attributeSet) {

    private var listener: AlertClickListener? = null

    fun initialize(speedAlert: SpeedAlert, settings: SettingsManager) {
        with(speedAlert) {
            // The toggle is shown and given a state only when isEnabled is non-null.
            isEnabled?.run {
                showToggleButton()
                progressToggleButton.state = this
            }
        }

        initializeText(speedAlert, settings)
        initializeToggle(speedAlert)
    }

    fun setListener(listener: AlertClickListener) {
        this.listener = listener
    }

    private fun initializeText(speedAlert: SpeedAlert, settings: SettingsManager) = with(speedAlert) {
        // With a zero limit the subtitle is left untouched.
        if (this.maxSpeed != 0) {
            val displayUnit = settings.speedUnit
            val speedAlertUnit = units.toSpeedUnit()
            val currentMaxSpeed = Speed(maxSpeed, speedAlertUnit)

            var displaySpeed = maxSpeed
            // The speed is converted only when the alert's unit differs from the display unit, and
            // the result is rounded to the nearest whole number.
            if (speedAlertUnit != displayUnit) {
                displaySpeed = currentMaxSpeed.getSpeed(displayUnit).roundToInt()
            }

            setAlertSubTitle("${displaySpeed} ${resources.getString(displayUnit.getAbbreviationStringId())}")
        }
    }

    private fun initializeToggle(speedAlert: SpeedAlert) = with(speedAlert) {
        progressToggleButton.setOnClickListener {
            when {
                // A zero limit sends the tap to first-time setup; otherwise the listener receives
                // the negated checked state.
                this.maxSpeed == 0 -> listener?.onFirstSetup()
                else -> listener?.onToggleStateChange(!progressToggleButton.isChecked)
            }
        }
    }
}
