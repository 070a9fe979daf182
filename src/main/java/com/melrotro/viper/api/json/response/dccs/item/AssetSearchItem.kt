/*
 * Holds one asset search result from JSON; the four ids default to -1 and the three text fields to
 * an empty string, so these values stay whenever their key is absent.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AssetSearchItem {
    @Json(name = "accountId")           var accountId: Long = -1
    @Json(name = "airId")               var airId: String? = ""
    @Json(name = "assetId")             var assetId: Long = -1
    @Json(name = "configurationId")     var configurationId: Long = -1
    @Json(name = "deviceId")            var deviceId: Long = -1
    @Json(name = "esn")                 var esn: String? = ""
    @Json(name = "shortName")           var shortName: String? = ""
}
