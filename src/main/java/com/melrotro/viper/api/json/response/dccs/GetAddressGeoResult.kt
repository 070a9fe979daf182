/*
 * Holds the geocode item of an address lookup, starting from a default GetAddressGeoItem until set
 * otherwise.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.item.GetAddressGeoItem
import com.melrotro.viper.api.json.response.dccs.result.ResultBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetAddressGeoResult : ResultBase {
    @Json(name = "geocode")
    var results: GetAddressGeoItem? = GetAddressGeoItem()
}
