/*
 * Models the JSON body of an asset update: a required name, optional vehicle and install fields,
 * and a flag that defaults to false.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetsPutRequest(
    @Json(name = "name")
    val name: String,

    @Json(name = "vehicleMake")
    val vehicleMake: String?,

    @Json(name = "vehicleModel")
    val vehicleModel: String?,

    @Json(name = "vehicleYear")
    val vehicleYear: String?,

    @Json(name = "vehicleType")
    val vehicleType: String?,

    @Json(name = "vin")
    val vin: String?,

    @Json(name = "motorClubStatus")
    val motorClubStatus: String?,

    @Json(name = "installType")
    val installType: String?,

    @Json(name = "newlyAddedToThisAccount")
    val newlyAddedToThisAccount: Boolean = false
)
