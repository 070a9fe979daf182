/*
 * Holds one code entry with its flags, optional dates and description, a uri and a total;
 * generateAdapter = true makes Moshi look up the adapter named DtcItemJsonAdapter for this type.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(
    generateAdapter = true
)
data class DtcItem(
    val code: String,
    val isActive: Boolean,
    val firstActiveDate: Date?,
    val lastActiveDate: Date?,
    val isPresent: Boolean,
    val firstPresentDate: Date?,
    val lastPresentDate: Date?,
    val description: String?,
    val uri: String,
    val isNewlyActivated: Boolean,
    val isNewlyPresent: Boolean,
    val total: Int,
)
