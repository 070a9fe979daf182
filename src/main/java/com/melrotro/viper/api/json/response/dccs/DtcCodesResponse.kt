/*
 * Response carrying a required DtcCodesResult and an optional error list, both handed to
 * DccsResponseBase's constructor.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.DtcCodesResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DtcCodesResponse(
  results: DtcCodesResult,
  errors: List<ErrorModel>?
) : DccsResponseBase<DtcCodesResult>(results, errors)
