/*
 * Holds the device returned after an install, read from the JSON key "results".
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.item.DeviceItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViperConnectInstallResponse(
    @Json(name = "results")
    val results: DeviceItem
)
