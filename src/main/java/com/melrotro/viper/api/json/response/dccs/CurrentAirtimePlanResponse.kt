/*
 * Response model whose overridden results property holds a nullable CurrentAirtimePlanResult,
 * which starts as null.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.CurrentAirtimePlanResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CurrentAirtimePlanResponse : ResponseBase<CurrentAirtimePlanResult>(){
    override var results: CurrentAirtimePlanResult? = null

}
