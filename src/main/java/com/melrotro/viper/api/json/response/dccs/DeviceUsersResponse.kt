/*
 * Response data class whose single results value is non-null and read from the JSON key "results".
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.DeviceUsersResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceUsersResponse(
  @Json(name="results")
  val results: DeviceUsersResult
)
