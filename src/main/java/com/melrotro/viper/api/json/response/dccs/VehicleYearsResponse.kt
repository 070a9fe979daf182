/*
 * Holds the vehicle years result, read from the JSON key "results".
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.VehicleYearsResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleYearsResponse(
    @Json(name = "results") val results: VehicleYearsResult
)
