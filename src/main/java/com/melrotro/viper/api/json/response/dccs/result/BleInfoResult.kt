/*
 * Holds one status record decoded from JSON: whether paired, the pair name, an optional pair date,
 * packet counts in both directions, rssi and whether a ping succeeded; only pairDate may be null.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class BleInfoResult (
    @Json(name="isPaired")
    val isPaired: Boolean,
    @Json(name="pairName")
    val pairName: String,
    @Json(name="pairDate")
    val pairDate: Date?,
    @Json(name="packetsTransmitted")
    val packetsTransmitted: Int,
    @Json(name="packetsReceived")
    val packetsReceived: Int,
    @Json(name="rssi")
    val rssi: Int,
    @Json(name="pingSuccess")
    val pingSuccess: Boolean,
)
