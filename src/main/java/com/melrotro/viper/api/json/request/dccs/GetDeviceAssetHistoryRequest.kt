/*
 * Request body for asset history queries in which only assetIds is required. Without other
 * arguments there is no date range, offset and limit are 0, the actions, events and alerts flags
 * are false, and sorting is by timestamp descending. @JvmOverloads lets Java callers leave off
 * trailing arguments.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class GetDeviceAssetHistoryRequest @JvmOverloads constructor(
        @Json(name = "assetIds") val assetIds: Array<String>,
        @Json(name = "startDate") val startDate: Date? = null,
        @Json(name = "endDate") val endDate: Date? = null,
        @Json(name = "offset") val offset: Int = 0,
        @Json(name = "limit") val limit: Int = 0,
        @Json(name = "actions") val actions: Boolean = false,
        @Json(name = "events") val events: Boolean = false,
        @Json(name = "alerts") val alerts: Boolean = false,
        @Json(name = "sortCol") val sortCol: String = "timestamp",
        @Json(name = "sortDir") val sortDir: String = "desc"
)
