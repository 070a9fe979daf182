/*
 * Holds a GetAssetAlertsResult, null by default, alongside the errors, path and requestMethod
 * fields from ResponseBase.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.GetAssetAlertsResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetAssetAlertsResponse(

) : ResponseBase<GetAssetAlertsResult>() {
  override var results: GetAssetAlertsResult? = null
}
