/*
 * Carries an advertisement's url and text as a ResultBase response result.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.squareup.moshi.Json

class AdvertisementResult (
    @Json(name = "url")
    val url: String,

    @Json(name = "text")
    val text: String
) : ResultBase
