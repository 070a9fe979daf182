/*
 * Holds one schedule entry (its action, interval, start and end, time of day and assets) as
 * mutable properties. Most strings default to empty but accept null, id defaults to -1, and type
 * and assets are non-null. The JSON key for scheduleBy is spelled "ScheduleBy" with a capital S.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalTime
import java.util.Date

// POJO containing scheduling information
@JsonClass(generateAdapter = true)
class SearchScheduleItem {
    @Json(name = "action")
    var action: String? = ""

    @Json(name = "actionName")
    var actionName: String? = ""

    @Json(name = "actionParam")
    var actionParam: String? = ""

    @Json(name = "actionsLeft")
    var actionsLeft: String? = ""

    @Json(name = "assets")
    var assets: MutableList<AssetSearchItem> = mutableListOf()

    @Json(name = "end")
    var end: Date? = null

    @Json(name = "id")
    var id: Long = -1

    @Json(name = "interval")
    var interval: String? = ""

    @Json(name = "ScheduleBy")
    var scheduleBy: Int? = 0

    @Json(name = "scheduleTime")
    var scheduleTime: LocalTime? = null

    @Json(name = "start")
    var start: Date? = null

    @Json(name = "type")
    var type: String = ""
}
