/*
 * Alert-settings request body, serialized by a Moshi-generated adapter; email is the only
 * non-nullable field, defaulting to empty, and all others default to null.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertsPostRequest @JvmOverloads constructor(
    @Json(name = "email") val email: String = "",
    @Json(name = "phoneNumber") val phoneNumber: String? = null,
    @Json(name = "mobileNumber") val mobileNumber: String? = null,
    @Json(name = "carrier") val carrier: String? = null,
    @Json(name = "measurement") val measurement: String? = null,
    @Json(name = "enabled") val enabled: String? = null,
    @Json(name = "types") val types: Array<String>? = null,
    @Json(name = "assets") val assets: Array<String>? = null,
    @Json(name = "timezone") val timezone: String? = null,
    @Json(name = "language") val language: String? = null
)
