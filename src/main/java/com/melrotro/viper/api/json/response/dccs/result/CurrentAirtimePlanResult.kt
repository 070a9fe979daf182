/*
 * Mutable holder for an airtime plan's fields read from JSON, each nullable and defaulting to
 * null, an empty string or false. isGpsEnabled prefers the explicit gpsEnabled flag. When that
 * flag is null, it falls back to a case-insensitive search for "GPS" in planName.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class CurrentAirtimePlanResult : ResultBase {
    @Json(name = "activationDate")
    var activationDate: Date? = null
    @Json(name = "airtimePlanId")
    var airtimePlanId: String? = ""
    @Json(name = "coltAirtimePlanId")
    var coltAirtimePlanId: String? = ""
    @Json(name = "coltDeviceAirtimeId")
    var coltDeviceAirtimeId: String? = ""
    @Json(name = "deviceAirtimeId")
    var deviceAirtimeId: String? = ""
    @Json(name = "gpsEnabled")
    var gpsEnabled: Boolean? = null
    @Json(name = "isOneWay")
    var isOneWayPlan: Boolean? = false
    @Json(name = "planName")
    var planName: String? = ""
    @Json(name = "remainingActions")
    var remainingActions: String? = ""
    @Json(name = "sku")
    var sku: String? = ""
    @Json(name = "terminationDate")
    var terminationDate: Date? = null
    @Json(name = "totalActions")
    var totalActions: String? = ""

    /**
     * Only a null flag triggers the name check, so gpsEnabled = false with planName "GPS Plus"
     * yields false.
     */
    val isGpsEnabled: Boolean
        get() {
            // Without an explicit flag, GPS is allowed if the plan contains GPS in its name
            return gpsEnabled ?: isGpsEnabledBasedOnName(planName)
        }

    companion object {
        /**
         * A null name is treated as empty and gives false. Because ignoreCase is true, "Basic gps
         * 30" gives true.
         */
        fun isGpsEnabledBasedOnName(planName: String?): Boolean {
            val planName = planName ?: ""
            return planName.contains("GPS", true)
        }
    }
}
