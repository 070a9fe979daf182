/*
 * Holds the vehicle years; the Kotlin property years maps to the JSON key "vehicleYears".
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.VehicleYearItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleYearsResult(@Json(name = "vehicleYears") val years: List<VehicleYearItem>)
