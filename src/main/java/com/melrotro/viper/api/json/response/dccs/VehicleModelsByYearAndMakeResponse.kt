/*
 * Holds the vehicle models found for a year and make, read from the JSON key "results".
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.VehicleModelsResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleModelsByYearAndMakeResponse(
    @Json(name = "results") val result: VehicleModelsResult
)
