/*
 * Holds a decoded advertisement reply: an optional advertisement result plus an optional error,
 * both null when absent.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.model.`object`.Advertisement
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdvertisementResponse(
    val results: Advertisement?,
    val error: ErrorModel?
)
