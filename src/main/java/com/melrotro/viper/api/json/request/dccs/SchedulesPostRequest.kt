/*
 * Holds the body of a schedules post request and is mapped to JSON by Moshi under the names given
 * in each @Json annotation. id and assets are required, while the other eight string fields
 * default to empty, so callers can leave them out. equals and hashCode are written by hand because
 * the assets array would otherwise be compared by reference.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchedulesPostRequest @JvmOverloads constructor(
    @Json(name = "id") val id: Long,
    @Json(name = "assets") val assets: Array<AssetRequest>,
    @Json(name = "action") val action: String = "",
    @Json(name = "actionName") val actionName: String = "",
    @Json(name = "actionParam") val actionParam: String = "",
    @Json(name = "start") val start: String = "",
    @Json(name = "end") val end: String = "",
    @Json(name = "scheduleTime") val scheduleTime: String = "",
    @Json(name = "interval") val interval: String = "",
    @Json(name = "type") val type: String = "",
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Checking the exact runtime class rejects null and other types before the unchecked cast
        // below.
        if (javaClass != other?.javaClass) return false

        other as SchedulesPostRequest

        if (id != other.id) return false
        // Elements are compared with their own equals in order, so the same AssetRequests in a
        // different order make the requests unequal.
        if (!assets.contentEquals(other.assets)) return false
        if (action != other.action) return false
        if (actionName != other.actionName) return false
        if (actionParam != other.actionParam) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (scheduleTime != other.scheduleTime) return false
        if (interval != other.interval) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // contentHashCode matches contentEquals above, so requests with equal contents give equal
        // hashes. Each step multiplies by 31 and then adds the next field's hash.
        result = 31 * result + assets.contentHashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + actionName.hashCode()
        result = 31 * result + actionParam.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + scheduleTime.hashCode()
        result = 31 * result + interval.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
