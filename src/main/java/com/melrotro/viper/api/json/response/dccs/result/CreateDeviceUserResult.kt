/*
 * Carries one required Long, mapped to and from the JSON key "id" by a Moshi-generated adapter.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateDeviceUserResult(
    @Json(name = "id")
    val createdDeviceUserId: Long
)
