package com.melrotro.viper.utils

import co.renrorio.directardware.status.ExtendedStatus
import com.melrotro.viper.model.DeviceRealTimeStatusModel

/**
 * timerRemaining is always 0 and errorMessage always null; neither is taken from the status. Some
 * names differ, e.g. isValetModeActivated maps to isValetModeOn.
 */
fun ExtendedStatus.toRealTimeStatus(deviceId: Long): DeviceRealTimeStatusModel = DeviceRealTimeStatusModel(
        deviceId = deviceId,
        isIgnitionOn = isIgnitionOn,
        isLocked = isLocked,
        isArmed = isArmed,
        isSirenOn = isSirenOn,
        isPanicOn = isPanicOn,
        isParkingLightOn = isParkingLightOn,
        isValetModeOn = isValetModeActivated,
        isRemoteStarterRunning = isRemoteStarterRunning,
        timerRemaining = 0,
        errorMessage = null,
        isDoorTriggerOpen = isDoorTriggerOpen,
        isTrunkOpen = isTrunkTriggerOpen,
        isHoodOpen = isHoodTriggerOpen,
        isWarnAwayTriggered = isWarnAwayTriggered,
        isShockSensorTriggered = isShockSensorTriggered
)
