/*
 * Holds a list of airtime plan history items, which defaults to an empty mutable list when none
 * are given.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.AirtimeHistoryItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AirtimeHistoryResult : ResultBase {
    @Json(name = "airtimePlans")
    var airtimePlans: MutableList<AirtimeHistoryItem> = mutableListOf()
}
