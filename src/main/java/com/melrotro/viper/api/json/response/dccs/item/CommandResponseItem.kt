/*
 * Holds one named value from a command response, with optional type, unit, text and integer parts,
 * each nullable so any of them may be missing.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommandResponseItem(
  @Json(name = "valueName")
  val valueName: String?,
  @Json(name = "valueType")
  val valueType: String?,
  @Json(name = "valueUnit")
  val valueUnit: String?,
  @Json(name = "textValue")
  val textValue: String?,
  @Json(name = "numericalValue")
  val numericalValue: Int?
)
