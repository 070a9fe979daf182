/*
 * Holds the VehicleMakesResult read from the JSON "results" key, exposed as the non-null result
 * property.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.VehicleMakesResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VehicleMakesByYearResponse(
  @Json(name = "results")
  val result: VehicleMakesResult
)
