/*
 * Moshi model pairing a campaign target id with whether it was clicked, with a generated adapter.
 */
package com.melrotro.viper.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvertisementResult(
        @Json(name = "adCampaignTargetId")
        val targetCampaignId: Long,
        @Json(name = "clicked")
        val clicked: Boolean
)
