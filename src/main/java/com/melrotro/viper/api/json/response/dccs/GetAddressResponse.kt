/*
 * Holds the address item read from the results key.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.item.GetAddressItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAddressResponse(
        @Json(name = "results") val results: GetAddressItem?
) {
    /**
     * True whenever results was present and non-null.
     */
    fun success(): Boolean {
        return results != null
    }
}
