package com.melrotro.viper.api.rest

import com.melrotro.viper.api.json.response.WeatherResponse
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/**
 * Rest API for the current weather at a position.
 */
interface WeatherApi {

    /**
     * The temperature at the position, in Celsius for "metric" units and Fahrenheit for
     * "imperial".
     */
    @GET("weather")
    fun getWeather(@Query("lat") latitude: Double,
                   @Query("lon") longitude: Double,
                   @Query("units") units: String): Observable<WeatherResponse>
}
