package com.melrotro.viper.utils

import co.renrorio.directardware.status.ExtendedStatus
import com.melrotro.viper.model.DeviceRealTimeStatusModel

/**
 * rsRuntime is always 0; it is not taken from the status. Some names differ, e.g.
 * isValetModeActivated maps to valetModeOn.
 */
fun ExtendedStatus.toRealTimeStatus(deviceId: Long): DeviceRealTimeStatusModel = DeviceRealTimeStatusModel(
        deviceId = deviceId,
        ignitionOn = isIgnitionOn,
        lockOn = isLocked,
        armOn = isArmed,
        sirenOn = isSirenOn,
        rsPanicOn = isPanicOn,
        parkingLightOn = isParkingLightOn,
        valetModeOn = isValetModeActivated,
        rsRunningOn = isRemoteStarterRunning,
        rsRuntime = 0,
        doorTriggerOn = isDoorTriggerOpen,
        trunkTriggerOn = isTrunkTriggerOpen,
        hoodTriggerOn = isHoodTriggerOpen,
        warnAwayOn = isWarnAwayTriggered,
        shockSensorOn = isShockSensorTriggered
)
