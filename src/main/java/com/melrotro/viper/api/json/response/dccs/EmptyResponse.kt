/*
 * Response with no default results, so an absent "results" key leaves it null.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.EmptyResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmptyResponse : ResponseBase<EmptyResult>() {
  override var results: EmptyResult? = null
}
