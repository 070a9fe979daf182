/*
 * Response whose results start as an empty DeviceSearchResult, so an absent JSON key still yields
 * a non-null object.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.DeviceSearchResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceSearchResponse : ResponseBase<DeviceSearchResult>() {
  override var results: DeviceSearchResult? = DeviceSearchResult()
}
