/*
 * Response model with one required DeviceItem, read from the JSON key results through a generated
 * adapter.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.item.DeviceItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceResponse(

    @Json(name = "results")
    val results: DeviceItem

)
