/*
 * Holds one snapshot of a device's real-time status, parsed from JSON through a Moshi-generated
 * adapter, with every field nullable so that an absent or unknown flag can be told apart from
 * false. All properties are val, so the set-named methods return modified copies instead of
 * changing the instance. toString builds a short log line from the non-null subset of the fields.
 */
package com.melrotro.viper.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable
import java.util.Date

/**
 * sirenOn and rsPanicOn default to false, while the other fields default to null, so a payload
 * that omits those two still reports them as off rather than unknown.
 */
@JsonClass(generateAdapter = true)
data class DeviceRealTimeStatusModel(
        @Json(name = "deviceId") val deviceId: Long? = null,
        @Json(name = "ignitionOn") val ignitionOn: Boolean? = null,
        @Json(name = "lockOn") val lockOn: Boolean? = null,
        @Json(name = "armOn") val armOn: Boolean? = null,
        @Json(name = "sirenOn") val sirenOn: Boolean? = false,
        @Json(name = "rsPanicOn") val rsPanicOn: Boolean? = false,
        @Json(name = "parkingLightOn") val parkingLightOn: Boolean? = null,
        @Json(name = "valetModeOn") val valetModeOn: Boolean? = null,
        @Json(name = "rsRunningOn") val rsRunningOn: Boolean? = null,
        @Json(name = "rsRuntime") val rsRuntime: Int? = null,
        @Json(name = "rsStartDate") val rsStartDate: Date? = null,
        @Json(name = "doorTriggerOn") val doorTriggerOn: Boolean? = null,
        @Json(name = "trunkTriggerOn") val trunkTriggerOn: Boolean? = null,
        @Json(name = "hoodTriggerOn") val hoodTriggerOn: Boolean? = null,
        @Json(name = "warnAwayOn") val warnAwayOn: Boolean? = null,
        @Json(name = "shockSensorOn") val shockSensorOn: Boolean? = null
) : Serializable {

    /**
     * Null counts as off here: rsPanicOn = null with sirenOn = true gives true, and both null
     * gives false.
     */
    fun isPanicOrSirenOn(): Boolean {
        if ((this.rsPanicOn == true) || (this.sirenOn == true)) {
            return true
        }
        return false
    }

    /**
     * deviceId is always printed, even as "null"; the other listed fields appear only when
     * non-null, and fields such as armOn or ignitionOn are never printed. The result keeps a
     * trailing space.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("DeviceId: $deviceId ")
        if (this.lockOn != null) sb.append("Locked: ${this.lockOn} ")
        if (this.rsPanicOn != null) sb.append("Panic: ${this.rsPanicOn} ")
        if (this.sirenOn != null) sb.append("Siren: ${this.sirenOn} ")
        if (this.rsRunningOn != null) sb.append("RuntimeOn: ${this.rsRunningOn} ")
        if (this.rsRuntime != null) sb.append("Runtime: ${this.rsRuntime} ")
        if (this.doorTriggerOn != null) sb.append("Doors Open: ${this.doorTriggerOn} ")
        if (this.trunkTriggerOn != null) sb.append("Trunk Open: ${this.trunkTriggerOn} ")
        if (this.hoodTriggerOn != null) sb.append("Hood Open: ${this.hoodTriggerOn} ")


        return sb.toString()
    }

    /**
     * The receiver is left unchanged; callers must use the returned copy.
     */
    fun setDeviceId(deviceId: Long): DeviceRealTimeStatusModel {
        return this.copy(deviceId = deviceId)
    }

    /**
     * The running flag is derived from the value: setRuntime(15) gives rsRunningOn = true, while 0
     * or any negative value gives false. rsStartDate is not touched.
     */
    fun setRuntime(runtime: Int): DeviceRealTimeStatusModel {
        return this.copy(rsRunningOn = runtime > 0, rsRuntime = runtime)
    }
}
