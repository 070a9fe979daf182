/*
 * Holds one error entry: a code, a message and an optional field, each with a default value.
 */
package com.melrotro.viper.api.json.response.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorModel @JvmOverloads constructor(
    @Json(name = "code") val code:Int = 0,
    @Json(name = "message") val message:String = "",
    @Json(name = "field") val field: String? = null
)
