package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Request body for scheduling an action on a set of assets.
 */
@JsonClass(generateAdapter = true)
data class SchedulePowerSportRequest(

    /**
     * Schedule id
     */
    @Json(name = "id")
    val id: Long,

    @Json(name = "assets")
    val assets: Array<AssetRequest>,

    @Json(name = "action")
    val action: String,

    @Json(name = "actionName")
    val actionName: String,

    @Json(name = "actionParam")
    val actionParam: String,

    /**
     * Starting Date
     */
    @Json(name = "start")
    val start: Date,

    /**
     * Ending Date
     */
    @Json(name = "end")
    val end: Date,

    @Json(name = "scheduleTime")
    val scheduleTime: String,

    @Json(name = "scheduleBy")
    val scheduleBy: Int,

    @Json(name = "scheduleEventType")
    val scheduleEventType: Int,

    @Json(name = "type")
    val type: String
)
