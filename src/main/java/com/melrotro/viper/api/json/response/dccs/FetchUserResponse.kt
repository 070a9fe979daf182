/*
 * Holds a user result and an optional error read from one response.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.item.UserItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FetchUserResponse(
        @Json(name = "results") val results: UserItem?,
        @Json(name = "error") val error: ErrorModel?
) {
    /**
     * True only when a result is present and no error came back.
     */
    fun success(): Boolean {
        return results != null && error == null
    }
}
