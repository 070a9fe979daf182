/*
 * Holds two string lists, carriers and internationalCarriers, each starting as an empty ArrayList
 * rather than null.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CarriersResult: ResultBase {
    @Json(name = "internationalCarriers")
    var internationalCarriers: List<String> = ArrayList()
    @Json(name = "carriers")
    var carriers: List<String> = ArrayList()
}
