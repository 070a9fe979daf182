/*
 * Holds one model year read from the VehicleYear JSON key and exposes it as both id and value.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.melrotro.viper.model.VehicleInfoItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleYearItem(
    @Json(name = "VehicleYear") val year: Int
) : VehicleInfoItem {
    /**
     * Year n yields id n widened to Long and value n as a decimal string.
     */
    override fun getId(): Long = year.toLong()
    override fun getValue(): String = year.toString()
    override fun toString(): String = "Year: $year"
}
