/*
 * Holds one vehicle model read from JSON, mapping the keys vehicleID and vehicleModel onto
 * vehicleId and vehicleModel.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.melrotro.viper.model.VehicleInfoItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleModelItem(
    @Json(name = "vehicleID") val vehicleId: Long,
    @Json(name = "vehicleModel") val vehicleModel: String
) : VehicleInfoItem {
    override fun getId(): Long = vehicleId
    override fun getValue(): String = vehicleModel
    /**
     * For vehicleId 7 and vehicleModel "Sedan" this gives "Id: 7 Model: Sedan".
     */
    override fun toString(): String = "Id: $vehicleId Model: $vehicleModel"
}
