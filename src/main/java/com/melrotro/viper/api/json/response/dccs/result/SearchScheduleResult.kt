/*
 * Holds a schedule search result: an optional page item that stays null when absent, and a
 * schedules list that starts empty rather than null.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.PageItem
import com.melrotro.viper.api.json.response.dccs.item.SearchScheduleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchScheduleResult: ResultBase {

    @Json(name = "page")
    var page : PageItem? = null

    @Json(name = "schedules")
    var schedules : MutableList<SearchScheduleItem> = ArrayList()
}
