/*
 * Holds an install request's eight values, each property named after the JSON key it maps to.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, so JSON lacking any key or giving null cannot produce an instance.
 */
@JsonClass(generateAdapter = true)
data class ViperConnectInstallRequest(
        @Json(name = "name")
        val name: String,
        @Json(name = "description")
        val description: String,
        @Json(name = "vin")
        val vin: String,
        @Json(name = "year")
        val year: String,
        @Json(name = "make")
        val make: String,
        @Json(name = "model")
        val model: String,
        @Json(name = "isNew")
        val isNew: Boolean,
        @Json(name = "installType")
        val installType: String)
