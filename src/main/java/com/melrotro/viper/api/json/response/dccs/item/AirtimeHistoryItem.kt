/*
 * Holds one airtime plan record from a JSON response, with fields defaulting to an empty string,
 * false or null until the adapter fills them. isGpsEnabled prefers the explicit flag over the plan
 * name, and compareTo lets records be sorted by activation date.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.melrotro.viper.api.json.response.dccs.result.CurrentAirtimePlanResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi resolves this class to AirtimeHistoryItemJsonAdapter in the same package, so a field added
 * here must also be added there.
 */
@JsonClass(generateAdapter = true)
class AirtimeHistoryItem: Comparable<AirtimeHistoryItem> {
    @Json(name = "totalActions")
    var totalActions: String? = ""

    @Json(name = "planName")
    var planName: String? = ""

    @Json(name = "gpsEnabled")
    var gpsEnabled: Boolean? = null
    /**
     * Returns gpsEnabled when the JSON carried true or false; a missing key or an explicit null
     * leaves it null, and the answer then comes from
     * CurrentAirtimePlanResult.isGpsEnabledBasedOnName with planName.
     */
    fun isGpsEnabled() : Boolean {
        return gpsEnabled
            ?: return CurrentAirtimePlanResult.isGpsEnabledBasedOnName(planName)
    }

    @Json(name = "coltAirtimePlanId")
    var coltAirtimePlanId: String? = ""

    @Json(name = "sku")
    var sku: String? = ""

    @Json(name = "purchaseDate")
    var purchaseDate: String? = ""

    @Json(name = "isOneWay")
    var isOneWay: Boolean? = false

    @Json(name = "acceptedAirtimeTsCsUser")
    var acceptedAirtimeTsCsUser: String? = ""

    @Json(name = "terminationDate")
    var terminationDate: Date? = null

    @Json(name = "airtimePlanId")
    var airtimePlanId: String? = ""

    @Json(name = "coltDeviceAirtimeId")
    var coltDeviceAirtimeId: String? = ""

    @Json(name = "activationDate")
    var activationDate: Date? = null

    @Json(name = "remainingActions")
    var remainingActions: String? = ""

    @Json(name = "planTerm")
    var planTerm: String? = ""

    @Json(name = "coltDeviceId")
    var coltDeviceId: String? = ""

    @Json(name = "actionsAddedTo")
    var actionsAddedTo: String? = ""

    @Json(name = "planType")
    var planType: String? = ""

    @Json(name = "description")
    var description: String? = ""

    @Json(name = "deviceAirtimeId")
    var deviceAirtimeId: String? = ""

    @Json(name = "deviceId")
    var deviceId: String? = ""

    /**
     * Orders by activationDate, earliest first. An item with no activation date, or one whose
     * epoch time is negative, sorts before every dated item and equal to other such items.
     */
    override fun compareTo(other: AirtimeHistoryItem): Int {
        // Null dates and negative epoch times both become -1, so a date at -5000 ms equals a
        // missing date here, while epoch 0 stays 0 and counts as dated.
        val thisDateTime = this.activationDate?.time?.coerceAtLeast(-1L) ?: -1L
        val otherDateTime = other.activationDate?.time?.coerceAtLeast(-1L) ?: -1L

        if (thisDateTime > -1L && otherDateTime > -1L) {
            return when {
                thisDateTime < otherDateTime -> -1
                thisDateTime == otherDateTime -> 0
                else -> 1
            }
        }

        // Reached only when a side is -1: -1 against 1000 gives -1, and -1 against -1 gives 0.
        return thisDateTime.compareTo(otherDateTime)
    }
}
