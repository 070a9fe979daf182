/*
 * Holds one asset's paged history: page info, history items, and report start and end dates, with
 * a default for every field.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.AssetHistoryItem
import com.melrotro.viper.api.json.response.dccs.item.PageItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AssetHistoryResult : ResultBase {
    /* Paging information. */
    @Json(name = "page")
    var page: PageItem? = null

    /**
     * With no Json annotation, this value is read and written under its own property name,
     * assetId.
     */
    var assetId: String = ""

    @Json(name = "history")
    var history: MutableList<AssetHistoryItem> = mutableListOf()

    @Json(name = "reportStartDate")
    var reportStartDate: String? = ""

    @Json(name = "reportEndDate")
    var reportEndDate: String? = ""
}
