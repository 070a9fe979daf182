/*
 * Immutable response model with one required, non-null results value of type
 * CreateDeviceUserResult, read from the JSON key results.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.CreateDeviceUserResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateDeviceUserResponse(
    @Json(name = "results")
    val results: CreateDeviceUserResult
)
