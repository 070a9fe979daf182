/*
 * Holds a device's last reported status as parsed from a JSON response: trip and fuel readings, a
 * set of on/off flags, and remote-start runtime details. It implements ResultBase. Every flag
 * falls back to false and every nullable field to null when its key is absent. rsStartDate is
 * parsed into a Date, while messageTime stays a raw string.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi generates this adapter at compile time and uses the Kotlin defaults for missing keys. An
 * explicit JSON null for any non-null Boolean throws JsonDataException. The Moshi instance also
 * needs a registered Date adapter for rsStartDate, since Moshi has none built in.
 */
@JsonClass(generateAdapter = true)
data class DeviceLastStatusResult(
	@Json(name = "odometer") val odometer: Int? = null,
	@Json(name = "fuelLevel") val fuelLevel: Double? = null,
	@Json(name = "ignitionOn") val ignitionOn: Boolean = false,
	@Json(name = "lockOn") val lockOn: Boolean = false,
	@Json(name = "armOn") val armOn: Boolean = false,
	@Json(name = "parkingLightOn") val parkingLightOn: Boolean = false,
	@Json(name = "sirenOn") val sirenOn: Boolean = false,
	@Json(name = "valetModeOn") val valetModeOn: Boolean = false,
	@Json(name = "rsRunningOn") val rsRunningOn: Boolean = false,
	@Json(name = "rsRuntime") val rsRuntime: Int? = null,
	@Json(name = "rsStartDate") val rsStartDate: Date? = null,
	@Json(name = "pagingCarFinderPanicOn") val pagingCarFinderPanicOn: Boolean = false,
	@Json(name = "doorTriggerOn") val doorTriggerOn: Boolean = false,
	@Json(name = "trunkTriggerOn") val trunkTriggerOn: Boolean = false,
	@Json(name = "hoodTriggerOn") val hoodTriggerOn: Boolean = false,
	@Json(name = "warnAwayOn") val warnAwayOn: Boolean = false,
	@Json(name = "shockSensorOn") val shockSensorOn: Boolean = false,
	@Json(name = "readyModeOn") val readyModeOn: Boolean = false,
	@Json(name = "dtcOn") val dtcOn: Boolean = false,
	@Json(name = "alertConditionOn") val alertConditionOn: Boolean = false,
	@Json(name = "isRunChanged") val isRunChanged: Boolean = false,
	@Json(name = "isPanicChanged") val isPanicChanged: Boolean = false,
	@Json(name = "rsArmOn") val rsArmOn: Boolean = false,
	@Json(name = "rsSirenOn") val rsSirenOn: Boolean = false,
	@Json(name = "rsPanicOn") val rsPanicOn: Boolean = false,
	@Json(name = "supportChangedSinceLastReq") val supportChangedSinceLastReq: Boolean = false,
	@Json(name = "messageTime") val messageTime: String? = null
) : ResultBase
