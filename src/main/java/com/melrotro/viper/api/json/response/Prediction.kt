/*
 * One autocomplete suggestion: readable description text and the place id, both required.
 */
package com.melrotro.viper.api.json.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Prediction(
    @Json(name = "description")
    val description: String,
    @Json(name = "place_id")
    val placeId: String
)
