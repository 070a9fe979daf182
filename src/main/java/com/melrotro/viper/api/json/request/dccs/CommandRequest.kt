/*
 * Holds a command for a device, and every field has a default, so it can be built with no
 * arguments.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommandRequest @JvmOverloads constructor(
    @Json(name = "deviceId") val deviceId: String = "",
    @Json(name = "command") val command: String = "",
    @Json(name = "param") val param: String? = null
)
