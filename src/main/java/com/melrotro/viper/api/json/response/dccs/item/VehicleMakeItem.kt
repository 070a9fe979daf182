/*
 * Holds one vehicle make read from JSON, mapping the keys VehicleMakeName and VehicleMakeID onto
 * makeName and makeId.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.melrotro.viper.model.VehicleInfoItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleMakeItem(
    @Json(name = "VehicleMakeName") val makeName: String,
    @Json(name = "VehicleMakeID") val makeId: Long
) : VehicleInfoItem {
    override fun getId(): Long = makeId
    override fun getValue(): String = makeName
    /**
     * For makeName "Alpha" and makeId 12 this gives "Name: Alpha Id: 12".
     */
    override fun toString(): String = "Name: $makeName Id: $makeId"
}
