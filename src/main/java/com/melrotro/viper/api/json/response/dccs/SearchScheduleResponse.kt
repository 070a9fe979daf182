/*
 * Holds a SearchScheduleResult, null by default, alongside the errors, path and requestMethod
 * fields from ResponseBase.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.SearchScheduleResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchScheduleResponse(

) : ResponseBase<SearchScheduleResult>() {
  override var results: SearchScheduleResult? = null
}
