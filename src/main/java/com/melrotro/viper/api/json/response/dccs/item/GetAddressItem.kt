/*
 * Model read and written by GetAddressItemJsonAdapter; each property starts non-null (an empty
 * string or a new GetAddressGeoItem) and keeps that value when its JSON key is missing.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetAddressItem {
    @Json(name = "mobileId")
    var mobileId: String? = ""
    @Json(name = "timeOfFix")
    var timeOfFix: String? = ""
    @Json(name = "latitude")
    var latitude: String? = ""
    @Json(name = "longitude")
    var longitude: String? = ""
    @Json(name = "geocode")
    var geocode: GetAddressGeoItem? = GetAddressGeoItem()
}
