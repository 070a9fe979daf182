/*
 * Airtime history reply; overrides the inherited results property with an AirtimeHistoryResult and
 * keeps errors, path and requestMethod from ResponseBase.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.AirtimeHistoryResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AirtimeHistoryResponse : ResponseBase<AirtimeHistoryResult>() {
    override var results: AirtimeHistoryResult? = null
}
