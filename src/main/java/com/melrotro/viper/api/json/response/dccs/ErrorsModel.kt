/*
 * Wraps a nullable list of ErrorModel entries read from the errors key.
 */
package com.melrotro.viper.api.json.response.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorsModel(
    @Json(name = "errors") val errors: List<ErrorModel>?
)
