package com.melrotro.viper.model

import com.melrotro.viper.notification.model.AlertType
import java.util.Date

/**
 * Viper model holding the last power sport's alarm status.
 */
class PowerSportStatus(var alertType: AlertType?, var isAsleep: Boolean) {
    // Internal flag mean to know if the device is awake/asleep
    private var isAwake = false

    // True if the Power Sport starter enable command has been sent but response is pending
    var isEnableStarterCommandPending = false

    // Timestamp representing the time when we sent the last enable command
    var lastEnableStarterCommandTimestamp: Date? = null
    fun setAwake(awake: Boolean) {
        isAwake = awake
    }

    fun isAwake(): Boolean {
        return !isAsleep
    }

    /**
     * True only when the last alert is POWER_SPORT_STARTER_DISABLE_CANCELED. Any other alert type,
     * or a null one, counts as not enabled.
     */
    fun isStarterEnabled(): Boolean {
        return AlertType.POWER_SPORT_STARTER_DISABLE_CANCELED == alertType
    }
}
