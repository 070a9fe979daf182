/*
 * Holds the six string fields of a device token registration body, each mapped to the same JSON
 * name; only modifiedDate has a default, so it may be omitted.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceTokenPostRequest @JvmOverloads constructor(

    @Json(name = "token")
    val token: String,

    @Json(name = "urbanAirshipToken")
    val urbanAirshipToken: String,

    @Json(name = "appVersion")
    val appVersion: String,

    @Json(name = "platform")
    val platform: String,

    @Json(name = "appName")
    val appName: String,

    @Json(name = "modifiedDate")
    val modifiedDate: String = ""
)
