/*
 * Holds a signed image URL reply whose JSON "results" object maps to a non-null UrlItem.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.item.UrlItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SignedImageUrlResponse(
  @Json(name = "results")
  val urlItem: UrlItem
)
