/*
 * Describes a partial update to an asset, where each property is null when its key is absent from
 * the JSON. name uses Optional, while the four vehicle fields and installType use
 * OptionalNullable.
 */
package com.melrotro.viper.api.json.request.dccs

import com.melrotro.viper.model.Optional
import com.melrotro.viper.model.OptionalNullable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetsPatchRequest(
    @Json(name = "name") val name: Optional<String>? = null,
    @Json(name = "vehicleMake") val vehicleMake: OptionalNullable<String>? = null,
    @Json(name = "vehicleModel") val vehicleModel: OptionalNullable<String>? = null,
    @Json(name = "vehicleYear") val vehicleYear: OptionalNullable<String>? = null,
    @Json(name = "vin") val vin: OptionalNullable<String>? = null,
    @Json(name = "installType") val installType: OptionalNullable<String>? = null,
)
