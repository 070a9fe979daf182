/*
 * Holds a GetDeviceResult, null by default, alongside the inherited errors, path and requestMethod
 * fields.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.GetDeviceResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetDeviceResponse(

) : ResponseBase<GetDeviceResult>() {
  override var results: GetDeviceResult? = null
}
