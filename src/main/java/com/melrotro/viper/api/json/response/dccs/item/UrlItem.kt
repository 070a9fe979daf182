/*
 * Moshi model holding one required url string from a JSON object.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlItem(
    @Json(name = "url")
    val url: String,
)
