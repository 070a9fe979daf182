/*
 * Holds the vehicle makes read from the required "vehicleMakes" JSON array.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.VehicleMakeItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleMakesResult(@Json(name = "vehicleMakes") val vehicleMakes: List<VehicleMakeItem>)
