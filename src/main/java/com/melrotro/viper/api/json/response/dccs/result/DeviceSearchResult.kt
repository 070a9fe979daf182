/*
 * Holds the device list from a search response; the list defaults to empty until JSON replaces it.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.DeviceItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceSearchResult : ResultBase {
    @Json(name = "devices")
    var devices: List<DeviceItem>? = mutableListOf()
}
