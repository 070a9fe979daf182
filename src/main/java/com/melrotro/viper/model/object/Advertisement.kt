/*
 * Holds one advertisement read from JSON, mapping each wire key onto a shorter Kotlin property
 * name.
 */
package com.melrotro.viper.model.`object`

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All five properties are non-null, so a missing or null key makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class Advertisement(

        @Json(name = "adCampaignTargetId")
        val campaignTargetId: Long,

        @Json(name = "adCampaignId")
        val campaignId: Long,

        @Json(name = "imageUrl")
        val image: String,

        @Json(name = "actionUrl")
        val action: String,

        @Json(name = "actionButtonText")
        val actionButtonText: String
)
