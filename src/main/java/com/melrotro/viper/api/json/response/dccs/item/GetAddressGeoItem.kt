/*
 * Holds the parts of one address from a geo answer, each read from the JSON key of the same name;
 * a key absent from the JSON leaves its field at the default.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetAddressGeoItem {
    @Json(name = "city")
    var city: String? = ""
    @Json(name = "country")
    var country: String? = ""
    @Json(name = "county")
    var county: String? = ""
    @Json(name = "fullAddress")
    var fullAddress: String? = ""
    @Json(name = "state")
    var state: String? = ""
    @Json(name = "street")
    var street: String? = ""
    @Json(name = "zipCode")
    var zipCode: String? = ""
}
