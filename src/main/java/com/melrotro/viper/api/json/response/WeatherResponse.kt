package com.melrotro.viper.api.json.response

import com.squareup.moshi.Json

/**
 * The current weather at a position: its temperature in the units asked for.
 */
class WeatherResponse {
    @Json(name = "lat") var latitude: Double = 0.0
    @Json(name = "lon") var longitude: Double = 0.0
    @Json(name = "units") var units: String? = null
    @Json(name = "temperature") var temperature: Double? = null

    override fun toString() = "WeatherResponse(temperature=$temperature $units)"
}
