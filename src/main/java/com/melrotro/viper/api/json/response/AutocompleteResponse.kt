/*
 * Holds an autocomplete reply as a status string plus a non-null list of place predictions.
 */
package com.melrotro.viper.api.json.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutocompleteResponse(
    @Json(name = "status")
    val status: String,
    @Json(name = "predictions")
    val predictions: List<Prediction>
)
