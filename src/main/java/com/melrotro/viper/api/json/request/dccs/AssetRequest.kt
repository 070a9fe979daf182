/*
 * Holds the fields of an asset request for Moshi JSON; assetId is the only non-null field and
 * defaults to an empty string, while every other field defaults to null.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetRequest @JvmOverloads constructor(
    @Json(name = "assetId") val assetId: String  = "",
    @Json(name = "deviceId") val deviceId: Long? = null,
    @Json(name = "accountId") val accountId: Long? = null,
    @Json(name = "shortName") val shortName: String? = null,
    @Json(name = "configurationId") val configurationId: Long? = null,
    @Json(name = "airId") val airId: String? = null,
    @Json(name = "esn") val esn: String? = null
)
