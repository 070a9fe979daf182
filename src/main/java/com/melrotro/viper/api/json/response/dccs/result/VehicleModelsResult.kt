/*
 * Holds the vehicle models read from the required "vehicleModels" JSON array.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.VehicleModelItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleModelsResult(@Json(name = "vehicleModels") val vehicleModels: List<VehicleModelItem>)
